/*
 * Replaces a document's whole contents with a fixed set of fields, then lays any field-transform
 * values over them. The remote path takes the transform results and the version from the server's
 * MutationResult. The local path computes transform values from a local timestamp, and it runs
 * only when the precondition holds. Both paths build a new ObjectValue from the stored value's
 * proto before laying the transforms over it.
 */
package app.firestore.transform;

import java.util.HashMap;
import java.util.List;

import app.firebase.Timestamp;
import app.firestore.model.DocumentKey;
import app.firestore.model.DocumentType;
import app.firestore.model.MutableDocument;
import app.firestore.model.ObjectValue;

public final class SetMutation extends Mutation {
    /**
     * The fields this set writes; they form the base that transform values are then written over.
     */
    public final ObjectValue value;

    public SetMutation(DocumentKey key2, ObjectValue value2, Precondition precondition2, List list) {
        super(key2, precondition2, list);
        this.value = value2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SetMutation.class != obj.getClass()) {
            return false;
        }
        SetMutation setMutation = (SetMutation) obj;
        return hasSamePrecondition(setMutation) && this.value.equals(setMutation.value) && this.fieldTransforms.equals(setMutation.fieldTransforms);
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as base * 31 + value, so two sets that differ only in value usually
        // hash apart.
        return this.value.hashCode() + (baseHashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SetMutation{" + baseDescription() + ", value=" + this.value + "}";
    }

    @Override
    public final void applyToRemoteDocument(MutableDocument mutableDocument, MutationResult mutationResult) {
        verifyKeyMatches(mutableDocument);
        ObjectValue copy = new ObjectValue(this.value.buildProto());
        // Server transform results overwrite the matching fields, so a transformed field shows the
        // server's value rather than the literal stored in value.
        copy.setAll(computeFieldValuesFromResults(mutableDocument, mutationResult.transformResults));
        // The document takes the server's version from the result, not its own current one.
        mutableDocument.setData(mutationResult.version, copy);
        mutableDocument.documentState = 2;
    }

    @Override
    public final FieldMask applyToLocalView(MutableDocument mutableDocument, FieldMask fieldMask, Timestamp timestamp) {
        verifyKeyMatches(mutableDocument);
        if (!this.precondition.isValidFor(mutableDocument)) {
            // When the precondition fails, the document is left untouched and the incoming mask is
            // returned unchanged.
            return fieldMask;
        }
        HashMap computeFieldValues = computeFieldValues(timestamp, mutableDocument);
        ObjectValue copy = new ObjectValue(this.value.buildProto());
        copy.setAll(computeFieldValues);
        // The local view keeps the document's current version; only its data, state and type
        // change.
        mutableDocument.setData(mutableDocument.version, copy);
        mutableDocument.documentState = 1;
        mutableDocument.documentType = DocumentType.FOUND_DOCUMENT;
        return null;
    }

    @Override
    public final FieldMask computeBaseValue() {
        return null;
    }
}
