package auth;

/**
 * The identity-verification back office's bearer token, shared by its requests.
 */
public class AuthStore {

    public static final AuthStore instance = new AuthStore();

    public String token;
    public String accessToken;
}
