package app.result;

/**
 * The contract and callback that ActivityResultObserver stores per key on each start. The
 * constructor takes the contract first.
 */
public final class ResultCallbackPair {
    public final c_2 callback;
    public final e.a contract;

    public ResultCallbackPair(e.a contract, c_2 callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
