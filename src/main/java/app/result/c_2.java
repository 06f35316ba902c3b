package app.result;

/**
 * A callback that receives a result; ActivityResultObserver registers it per key.
 */
public interface c_2 {
}
