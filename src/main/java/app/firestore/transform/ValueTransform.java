/*
 * Contract for a field transform: a local value from a timestamp, merging two values, and deriving
 * a base value.
 */
package app.firestore.transform;

import app.firebase.Timestamp;
import app.firestore.proto.Value;

public interface ValueTransform {
    Value applyToLocal(Timestamp timestamp, Value value);

    Value mergeValues(Value value, Value value2);

    Value toBaseValue(Value value);
}
