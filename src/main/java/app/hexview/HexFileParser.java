package app.hexview;

import java.util.Vector;

/**
 *  HexFile parsing class.<br>
 * <br>
 * This class implements an Intel HEX file parsing procedure.
 *
 */
public final class HexFileParser {
    /**
     * Name of the file to be parsed. Used for log output only.
     */
    public String fileName;
    /**
     * Internal File-Buffer used.
     */
    public StringBuffer buffer;
    /**
     * Result of the last parsing run.
     */
    public HexFile hexFile;

    /**
     * Parsing method that takes one Vector containing Strings, where each String specifies one line in the Hex File.<br>
     * <br>
     *
     * @param lines Vector of String that contains each line to be parsed.
     */
    public final void parse(Vector lines) {
        HexFile hexFileObj = new HexFile();
        int lineNr = 0;
        int recType = 0;
        int skipStartAddress = 0;
        int byteIndex = 0;
        // Base of the record addresses, set by extended segment (type 2) and linear (type 4) address records.
        int upperAddress = 0;
        String data = null;
        String hexFileLine = null;
        // startAddress starts at Integer.MAX_VALUE so the first eligible record address becomes
        // the minimum.
        hexFileObj.startAddress = Integer.MAX_VALUE;

        AppContext.log.info("PARSING: IHEX, File:" + this.fileName);
        String hexStr = "0x";
        for (lineNr = 0; lineNr < lines.size(); lineNr++) {
            hexFileLine = (String) lines.elementAt(lineNr);
            // Null lines are skipped; an empty line would throw at charAt(0).
            if (hexFileLine != null)
                if (hexFileLine.charAt(0) == ':') {
                    // An Intel HEX record after the colon has 2 digits of byte count, 4 of
                    // address, 2 of record type, 2 per data byte and a final checksum byte.
                    data = hexFileLine.substring(1);

                    StringBuffer hexValue = new StringBuffer(hexStr);
                    hexValue.append(data.substring(0, 2));
                    int byteCount = Integer.decode(hexValue.toString());

                    hexValue = new StringBuffer(hexStr);
                    hexValue.append(data.substring(2, 6));
                    int address = Integer.decode(hexValue.toString());

                    hexValue = new StringBuffer(hexStr);
                    hexValue.append(data.substring(6, 8));
                    recType = Integer.decode(hexValue.toString());

                    // A type-3 record or a record with fewer than 5 bytes, such as an end or address
                    // record, does not lower startAddress.
                    skipStartAddress = 0;
                    if ((recType == 3) || (byteCount < 5)) {
                        skipStartAddress = 1;
                    }

                    long dataSum = 0L;
                    // After the loop byteIndex equals the byte count, so 8 + 2 * byteIndex points at
                    // the record's checksum digits.
                    for (byteIndex = 0; byteIndex < byteCount; byteIndex++) {
                        hexValue = new StringBuffer(hexStr);
                        hexValue.append(data.substring(8 + (byteIndex << 1), 10 + (byteIndex << 1)));

                        dataSum += Integer.decode(hexValue.toString());

                        if (recType == 0) {
                            hexFileObj.setByte(upperAddress + address + byteIndex, Integer.decode(hexValue.toString()));
                        }
                    }

                    // endAddress is exclusive: a 16-byte record at 0x0100 raises it to 0x0110.
                    if (upperAddress + address + byteIndex > hexFileObj.endAddress) {
                        hexFileObj.endAddress = (upperAddress + address + byteIndex);
                    }

                    if ((upperAddress + address < hexFileObj.startAddress) && (skipStartAddress == 0)) {
                        hexFileObj.startAddress = upperAddress + address;
                    }

                    long checksum = -(~(byteCount + address + recType + (address >> 8) % 256 + dataSum) + 1L) * 255L % 256L;

                    hexValue = new StringBuffer(hexStr);
                    hexValue.append(data.substring(8 + (byteIndex << 1), 10 + (byteIndex << 1)));
                    // A mismatch is only logged; the record's bytes have already been stored.
                    if (checksum != Integer.decode(hexValue.toString()).intValue()) {
                        AppContext.log.error("Hexfile checksum error! Line: " + lineNr + " --> # 0x" + Long.toHexString(checksum) + " != " + hexValue);
                    }

                    if ((recType == 2) || (recType == 4)) {
                        upperAddress = Integer.decode(hexStr + data.substring(8, 12)) << ((recType == 2) ? 4 : 16);
                    }

                } else {
                    // Lines that do not start with ':' are logged and skipped.
                    AppContext.log.error("Warning: Hexfile seems to be corrupt! Line:" + lineNr);
                }
        }
        Integer memClearValue = new Integer(255);

        // Gaps between startAddress and endAddress are filled with 0xFF, so the image is
        // contiguous before the CRC is computed.
        for (int address = hexFileObj.startAddress; address < hexFileObj.endAddress; address = address + 1) {
            if (!hexFileObj.data.containsKey(Integer.valueOf(address))) {
                hexFileObj.setByte(address, memClearValue);
            }
        }

        this.hexFile = hexFileObj;

        this.hexFile.computeCrc();

        String crc = Integer.toHexString(this.hexFile.crc).toUpperCase();
        // Left-pads to four hex digits, e.g. 3A becomes 003A.
        while (crc.length() < 4) {
            crc = "0" + crc;
        }
        AppContext.log.info("PARSING DONE! CRC16 is 0x" + crc);
    }
}
