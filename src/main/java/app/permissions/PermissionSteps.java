/*
 * Value holder for two variable step texts. Equality compares `step3` then `step4`, and a null in
 * either makes `equals` or `hashCode` throw.
 */
package app.permissions;


public final class PermissionSteps {
    public final String step3;
    public final String step4;
    public PermissionSteps(String step3, String step4) {
        this.step3 = step3;
        this.step4 = step4;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof PermissionSteps)) return false;
            final PermissionSteps steps = (PermissionSteps)o;
            if (!this.step3.equals(steps.step3)) return false;
            if (!this.step4.equals(steps.step4)) return false;
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // Combines as (C + h3) * 31 + h4, where C is the constant and h3 and h4 are the field hash
        // codes, with int overflow wrapping silently. Equal objects get equal hashes because both
        // fields feed in.
        int i = (-1592013634 + this.step3.hashCode()) * 31;
        return step4.hashCode() + i;
    }

    public final String toString() {
        // The step2 text is fixed; only step3 and step4 come from the fields.
        StringBuilder sb = new StringBuilder("Steps(step2=");
        sb.append("Notification access settings will open");
        sb.append(", step3=");
        sb.append(this.step3);
        sb.append(", step4=");
        sb.append(this.step4);
        sb.append(")");
        return sb.toString();
    }
}
