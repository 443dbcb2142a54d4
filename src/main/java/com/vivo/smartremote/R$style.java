package com.vivo.smartremote;

/**
 * Style and theme IDs. They are applied by ID at run time, since the fields are not final.
 */
public final class R$style {
    public static int CardIndent = 2131820824;
    public static int DayNightTheme = 2131820828;
    public static int EnableCardGridStyle = 2131820830;
    public static int EnableCardIndentStyle = 2131820831;
    public static int EnableNotCardGridStyle = 2131820832;
    public static int EnableNotCardIndentStyle = 2131820833;
    public static int IrChoiceBtn = 2131820836;
    public static int NotCardIndent = 2131820860;
    public static int OS2_2 = 2131820861;
    public static int translucent_style = 2131821961;

    private R$style() {
    }
}
