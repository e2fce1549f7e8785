/*
 * Immutable record of one stage in SearchEngine: a name, a delay function, the dispatcher that
 * runs it and the continueAfterSkip flag. equals and hashCode both use all four fields.
 */
package app.search;

import app.callbacks.SearchFunctions;

public final class SearchStep {
    public final String name;
    public final kotlin.jvm.functions.Function2 timeout;
    public final SearchQueryDispatcher runStep;
    public final boolean continueAfterSkip;

    public SearchStep(String name, SearchFunctions getTimeout, SearchQueryDispatcher runStep, boolean continueAfterSkip) {

        this.name = name;
        this.timeout = getTimeout;
        this.runStep = runStep;
        this.continueAfterSkip = continueAfterSkip;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchStep)) {
            return false;
        } else {
            SearchStep step = (SearchStep)other;
            if (!w5.k_2.b(this.name, step.name)) {
                return false;
            } else if (!w5.k_2.b(this.timeout, step.timeout)) {
                return false;
            } else if (!w5.k_2.b(this.runStep, step.runStep)) {
                return false;
            } else {
                return this.continueAfterSkip == step.continueAfterSkip;
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes ((name·31 + timeout)·31 + runStep)·31 + flag, with the flag adding 1 when true
        // and 0 when false, so two steps differing only in that flag hash one apart.
        int hash = this.name.hashCode() * 31;
        hash = (this.timeout.hashCode() + hash) * 31;
        hash = (this.runStep.hashCode() + hash) * 31;
        int flag = this.continueAfterSkip ? 1 : 0;
        return hash + (flag != 0 ? 1 : flag);
    }

    @Override
    public String toString() {
        // Labels timeout as getTimeout, the constructor's parameter name.
        return "SearchStep(name=" + this.name + ", getTimeout=" + this.timeout + ", runStep=" + this.runStep + ", continueAfterSkip=" + this.continueAfterSkip + ")";
    }
}
