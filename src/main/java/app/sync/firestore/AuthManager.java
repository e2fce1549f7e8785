/*
 * Auth state source for the listener registry: currentValue always reports the UNINITIALIZED
 * status fixed at construction, and getTag returns the constant name.
 */
package app.sync.firestore;

public final class AuthManager extends ListenerRegistry<AuthStatus> {

    public final AuthStatus state;
    public final String name;

    public AuthManager() {
        this.name = "AuthManager";
        this.state = AuthStatus.UNINITIALIZED;
    }

    @Override
    public AuthStatus currentValue() {
        return state;
    }

    @Override
    public String getTag() {
        return name;
    }
}
