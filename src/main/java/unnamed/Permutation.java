package unnamed;

/**
 * A fixed transformation of a block; the bitsliced rounds apply theirs to the shared {@link BitState}.
 */
interface Permutation {
    void transform(byte[] in, byte[] out);
}
