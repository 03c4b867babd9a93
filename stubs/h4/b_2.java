// Stand-in for the consent platform's consent form, which is not served: no form is required
// here, so none is shown and the listener hears at once that the step is done.
package h4;

public final class b_2 {
    public interface a_2 {
        void a(e_2 formError);
    }

    public static void loadAndShowConsentFormIfRequired(a_2 listener) {
        listener.a(null);
    }
}
