// Stand-in for the consent platform's form error: its code and message.
package h4;

public final class e_2 {
    public final int a;
    public final String b;

    public e_2(int code, String message) {
        a = code;
        b = message;
    }
}
