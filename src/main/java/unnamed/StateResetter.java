/*
 * Resets the inherited state to 2, with an empty buffer and zero offset.
 */
package unnamed;

public final class StateResetter extends StateBase {

    @Override
    public void reset() throws Exception {
        this.state = 2;
        this.buffer = new byte[0];
        this.offset = 0;
    }
}
