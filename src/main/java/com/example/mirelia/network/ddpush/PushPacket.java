/*
 * Pairs a byte payload with a SocketAddress and checks whether the bytes form a well-shaped push
 * frame. The five-byte header is read in place: byte 2 is the command, and bytes 3–4 are an
 * unsigned big-endian payload length. isValid first requires at least five bytes, then a known
 * command, then an array that is exactly header plus length long. Per-command rules follow:
 * register must be empty, reset must carry 31 bytes (4+4+16+2+5), and ack needs at least one. The
 * static version is read when frames are built, and setVersion ignores values outside 1–255.
 */
package com.example.mirelia.network.ddpush;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

public final class PushPacket {
	public static int version = 2;
	
	public static final int HEADER_SIZE = 5;
	public static final int MIN_PACKET_SIZE = HEADER_SIZE + 16; //HEADER + ID(16)
	
	public static final int TYPE_NORMAL = 0x00;
	public static final int TYPE_REGISTER = 0x10;
	public static final int TYPE_RESET = 0x11;
	public static final int TYPE_ACK = 0x20;
	

	protected SocketAddress address;

	protected byte[] data;
	


	public PushPacket(SocketAddress address, byte[] data) {
		this.address = address;
		this.data = data;
	}
	
	public int getLength(){
		return ByteBuffer.wrap(data, 3, 2).getChar();
	}
	
	public int getCommand(){
		return (int)data[2] & 0xff;
	}
	
	public boolean isValid() {
		if (address == null || data == null)
			return false;

		if (data.length < PushPacket.HEADER_SIZE) {
			return false;
		}
		
		int command = this.getCommand();
		if (command != PushPacket.TYPE_NORMAL && command != PushPacket.TYPE_REGISTER && command != PushPacket.TYPE_RESET
				&& command != PushPacket.TYPE_ACK) {
			return false;
		}
		
		int length = this.getLength();
		if (data.length != PushPacket.HEADER_SIZE + length) {
			return false;
		}
		
		if (command == PushPacket.TYPE_REGISTER && length != 0) {
			return false;
		}
		
		if (command == PushPacket.TYPE_RESET && length != (4+4+16+2+5)) {
			return false;
		}
		
		if (command == PushPacket.TYPE_ACK && length < 1) {
			return false;
		}

		return true;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return this.data;
	}

	public void setAddress(SocketAddress address) {
		this.address = address;
	}

	public SocketAddress getAddress() {
		return this.address;
	}
	
	public static void setVersion(int version) {
        if (version < 1 || version > 0xff)
            return;

        PushPacket.version = version;
    }

    public static int getVersion() {
        return PushPacket.version;
    }
}
