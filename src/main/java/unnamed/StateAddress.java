/*
 * Builds an Address whose bytes concatenate: version byte 1, two version characters, an 8-byte
 * network id, two random bytes, the prepared state's type, length and data, a 2-byte procedure
 * type, two random bytes, the prepared binary state's length and data, and four random bytes.
 * createDefault returns null if building throws.
 */
package unnamed;

public class StateAddress extends Address {

    public StateAddress(byte[] bytes) {

        super(bytes);
    }


    public static StateAddress create(String version, long netId, StateBase stateBase, short procedureType,
        StateBinaryBase stateBinaryBase) throws Exception {

        byte[] version0 = ByteUtils.byteToArray((byte) 1);
        assert version0.length == 1;

        // Only the first two characters are used; a shorter string throws
        // StringIndexOutOfBoundsException.
        byte[] type = ByteUtils.charsToBytes(version.charAt(0), version.charAt(1));
        assert type.length == 2;

        byte[] netId0 = ByteUtils.longToBytes(netId);
        assert netId0.length == 8;

        byte[] rand1 = ByteUtils.randomTwoBytes();
        assert rand1.length == 2;

        // Must run before type, length and data are read just below.
        stateBase.prepare();
        byte[] typeType0 = ByteUtils.byteToArray(stateBase.type);
        assert typeType0.length == 1;

        byte[] type0 = ByteUtils.byteToArray(stateBase.length);
        assert type0.length == 1;

        byte[] type1 = stateBase.data.clone();
        // Masking with 0xFF reads the length as unsigned, so (byte)200 compares as 200, not -56.
        assert type1.length == (stateBase.length & 0xFF);

        byte[] type2 = ByteUtils.shortToBytes(procedureType);
        assert type2.length == 2;

        byte[] rand2 = ByteUtils.randomTwoBytes();
        assert rand2.length == 2;

        stateBinaryBase.prepare();
        byte[] type3 = ByteUtils.byteToArray(stateBinaryBase.length);
        assert type3.length == 1;

        byte[] type4 = stateBinaryBase.data.clone();
        assert type4.length == (stateBinaryBase.length & 0xFF);

        byte[] type5 = ByteUtils.randomFourBytes();
        assert type5.length == 4;

        // Fixed fields total 24 bytes, so the address is 24 plus both data lengths.
        return new StateAddress(ByteUtils.concat(version0, type, netId0, rand1, typeType0, type0, type1, type2, rand2, type3, type4, type5));
    }


    public static StateAddress createDefault() {

        try {
            return create("EX", 0, new StringState(""), (short) 0, 
                    new DefaultStateBinary());
        }
        catch (Exception e) {
            return null;
        }
    }
}
