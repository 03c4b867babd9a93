// Stand-in for the consent platform's consent information, which is not served: every update
// succeeds at once and ads may always be requested.
package h4;

public final class ConsentInformation {
    public void requestConsentInfoUpdate(Runnable onSuccess, b_2.a_2 onFailure) {
        onSuccess.run();
    }

    public boolean canRequestAds() {
        return true;
    }
}
