// Stands in for Material's R.styleable.MaterialTextAppearance.
package app.styles;

public final class Styleables {
    public static final int[] TEXT_APPEARANCE = com.elravex.parentalcontrol.R.styleable.MaterialTextAppearance;
}
