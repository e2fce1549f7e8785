package app.maps;

/** Another machine name of w5.k_2 (Kotlin's Intrinsics and the app's dialogs): its members are w5.k_2's. */
public class k_2 extends w5.k_2 {
    private k_2() {}
}
