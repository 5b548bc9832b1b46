/*
 * Value holder for one variable step text. Equality and hashing use `step3` alone, and a null
 * `step3` makes either throw.
 */
package app.permissions;


public final class PermissionStep {
    public final String step3;

    public PermissionStep(String step3) {
        this.step3 = step3;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof PermissionStep ? step3.equals(((PermissionStep) obj).step3) : false;
        }
        return true;
    }

    public final int hashCode() {
        return step3.hashCode() + 129136043;
    }

    public final String toString() {
        // The step2 text is fixed, so only step3 varies in the output.
        StringBuilder sb = new StringBuilder("Steps(step2=");
        sb.append("A physical activity permission dialog will appear");
        sb.append(", step3=");
        return sb.append(this.step3).append(")").toString();
    }
}
