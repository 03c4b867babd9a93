package app.ui;

public final class NoOpInitListener implements h4.b_2.a_2 {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NoOpInitListener instance = new NoOpInitListener();

    @Override
    public void a(h4.e_2 initError) {
        // No work to be done here.
    }
}
