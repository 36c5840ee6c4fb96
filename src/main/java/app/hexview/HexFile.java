package app.hexview;

import java.io.File;
import java.util.HashMap;

/**
 * Memory image of a hexfile.<br>
 * <br>
 * Holds the bytes of a parsed Intel HEX file by address, its address range and its CRC16.
 * 
 */
public final class HexFile {
	/**
	 * First address of the image.
	 */
	public int startAddress;
	/**
	 * Address after the last byte of the image (exclusive).
	 */
	public int endAddress;
	/**
	 * CRC16 of the image, as set by computeCrc.
	 */
	public int crc;
	/**
	 * File this image was loaded from.
	 */
	public File file;
	/**
	 * Bytes of the image: Integer values by Integer address.
	 */
	public HashMap data = new HashMap();

	/**
	 * Set the address range of this image.<br>
	 * <br>
	 * 
	 * @param start
	 *            first address
	 * @param end
	 *            address after the last byte
	 */
	public final void initRange(int start, int end) {
		this.startAddress = start;
		this.endAddress = end;
	}

	public final void setByte(int address, Integer value) {
		this.data.put(Integer.valueOf(address), value);
	}

	/**
	 * Retrieve one byte of the image.<br>
	 * <br>
	 * 
	 * @param address
	 *            address of the byte
	 * @return the byte's value
	 * @throws NullPointerException
	 *             if the image holds no byte at that address
	 */
	public final int getByte(int address) {
		return ((Integer) this.data.get(Integer.valueOf(address))).intValue();
	}

	/**
	 * Compute the CRC16 of the bytes from startAddress up to endAddress.<br>
	 * <br>
	 * The variant is CRC-16/ARC: polynomial 0x8005 reflected (0xA001), initial value 0, no final XOR.
	 */
	public final void computeCrc() {
		int value = 0;
		for (int address = this.startAddress; address < this.endAddress; address++) {
			value ^= getByte(address);
			for (int bit = 0; bit < 8; bit++) {
				value = ((value & 1) != 0) ? ((value >>> 1) ^ 0xA001) : (value >>> 1);
			}
		}
		this.crc = value;
	}
}
