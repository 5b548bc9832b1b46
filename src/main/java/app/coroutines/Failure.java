/*
 * State that carries the Throwable behind a failed operation.
 */
package app.coroutines;

public final class Failure extends State {
    public final Throwable cause;

    public Failure(Throwable cause) {
        this.cause = cause;
    }
}
