/*
 * A mutation that carries only a precondition and never changes a document. Both apply methods
 * stop with a failure whose message limits it to transactions. Equality and hashing rest on the
 * base precondition alone.
 */
package app.firestore.transform;

import app.firebase.Timestamp;
import app.firestore.model.MutableDocument;
import app.util.CoroutineDelay;

public final class VerifyMutation extends Mutation {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || VerifyMutation.class != obj.getClass()) {
            return false;
        }
        return hasSamePrecondition((VerifyMutation) obj);
    }

    @Override
    public final int hashCode() {
        return baseHashCode();
    }

    @Override
    public final String toString() {
        return "VerifyMutation{" + baseDescription() + "}";
    }

    @Override
    public final void applyToRemoteDocument(MutableDocument mutableDocument, MutationResult mutationResult) {
        CoroutineDelay.fail("VerifyMutation should only be used in Transactions.");
        // The throw keeps the method from completing normally even if fail returns.
        throw null;
    }

    @Override
    public final FieldMask applyToLocalView(MutableDocument mutableDocument, FieldMask fieldMask, Timestamp timestamp) {
        CoroutineDelay.fail("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override
    public final FieldMask computeBaseValue() {
        return null;
    }

    protected VerifyMutation() {
        super(null, null);
    }
}
