// Stand-in for the app's server (backend stand-in): an error reply {"error":code,"message":message}.
package backend;

public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
