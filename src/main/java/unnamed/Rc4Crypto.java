/*
 * Implements the RC4 stream cipher. createKeyState runs the key schedule into an Rc4State.
 * applyKeystream XORs the keystream into a buffer in place and advances the state's indices, so
 * later calls continue the same stream. decrypt combines both with a fixed built-in key string.
 */
package unnamed;

public class Rc4Crypto {

    public static Rc4State createKeyState(String key) {

        if (key == null) {
            return null;
        }

        Rc4State state = new Rc4State();

        int i;

        for (i = 0; i < 256; i++) {
            state.sbox[i] = i;
        }
        state.iIndex = 0;
        state.jIndex = 0;

        int keyIndex = 0;
        int j = 0;
        // Key characters are used as their char values and cycled. An empty key makes charAt
        // throw, which is caught and returns null.
        for (i = 0; i < 256; i++) {
            try {
                j = (j + key.charAt(keyIndex) + state.sbox[i]) % 256;
                int t = state.sbox[i];
                state.sbox[i] = state.sbox[j];
                state.sbox[j] = t;

                keyIndex++;
                keyIndex %= key.length();
            } catch (Exception e) {
                return null;
            }
        }

        return state;
    }

    /**
     * The input array is changed in place and returned. XOR is symmetric, so the same call both
     * encrypts and decrypts. The state is mutated, so reusing it continues the keystream rather
     * than restarting it.
     */
    public static byte[] applyKeystream(byte[] ciphertext, Rc4State state) {
        if (ciphertext == null) {
            return null;
        }

        if (state == null) {
            return null;
        }

        int i = state.iIndex;
        int j = state.jIndex;

        for (int n = 0; n < ciphertext.length; n++) {
            i = (i + 1) % 256;
            j = (j + state.sbox[i]) % 256;

            int t = state.sbox[i];
            state.sbox[i] = state.sbox[j];
            state.sbox[j] = t;

            int s = (state.sbox[i] + state.sbox[j]) % 256;

            // sbox values are in 0..255, and the cast keeps the low byte for the XOR.
            ciphertext[n] ^= (byte) state.sbox[s];
        }

        state.iIndex = i;
        state.jIndex = j;

        return ciphertext;
    }

    /**
     * A fresh state is built for every call, so each buffer is processed from the start of the
     * keystream.
     */
    public static byte[] decrypt(byte[] ciphertext) {
        if (ciphertext == null) {
            return null;
        }

        String cipher = "RC4_KEY_PLACEHOLDER";

        Rc4Crypto.Rc4State st = Rc4Crypto.createKeyState(cipher);
        if (st == null) {
            return null;
        }

        return Rc4Crypto.applyKeystream(ciphertext, st);
    }

    /**
     * Result of the key schedule: a permutation of 0..255 in sbox and the two stream indices that
     * applyKeystream advances.
     */
    public static class Rc4State {
        public int iIndex;
        public int jIndex;
        public int[] sbox = new int[256];

        public Rc4State() {
        }
    }

}
