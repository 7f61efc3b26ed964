/*
 * Static helpers that read fields from a received packet at fixed byte offsets. Bytes 2 to 9 hold
 * a big-endian stream id and bytes 10 to 17 a frame tag. Byte 18 packs the frame type in its top
 * two bits and the channel in its low six. Byte 19 is the NAL header, and for FU-A fragments byte
 * 20 is the FU header with its start and end bits. A caller can test isNotFragmented,
 * isFragmentStart and isFragmentEnd, rebuild the real NAL header with getFuIndicator, and prepend
 * an Annex B start code to the payload.
 */
package com.example.mirelia.network;

public class H264RtpUtil {

    public static final int VERSION = 2;
    public static final int SEQUENCE_OFFSET = 10;
    public static final int TIMESTAMP_OFFSET = 18;
    /**
     * The NAL header byte is also where the payload copied by prependStartCode begins.
     */
    public static final int HEADER_OFFSET = 19;
    public static final int PAYLOAD_OFFSET = 19;

    // NAL unit types
    public static final int SEI_TYPE = 6;
    public static final int SPS_TYPE = 7;
    public static final int PPS_TYPE = 8;
    public static final int FU_A_TYPE = 28;

    public static int getNalType(byte[] rtpPacket) {
        // The low five bits give the NAL type; for an FU-A packet the real type is in the FU
        // header's low five bits, e.g. 0x7C gives 28, so next byte 0x85 gives type 5.
        int type = rtpPacket[HEADER_OFFSET] & 0x1F;
        if ((type == FU_A_TYPE)) {
            type = rtpPacket[HEADER_OFFSET + 1];
        }
        // Masked again because the byte read from the FU header is signed and carries flag bits.
        return type & 0x1F;
    }

    public static long getStreamId(byte[] rtpPacket) {
        long sid = 0;
        // Bytes are assembled big-endian; the 0xffL mask stops sign extension, so byte -1
        // contributes 0xFF, not all ones.
        sid = sid | (0xffL & rtpPacket[2]) << 56;
        sid = sid | (0xffL & rtpPacket[3]) << 48;
        sid = sid | (0xffL & rtpPacket[4]) << 40;
        sid = sid | (0xffL & rtpPacket[5]) << 32;
        sid = sid | (0xffL & rtpPacket[6]) << 24;
        sid = sid | (0xffL & rtpPacket[7]) << 16;
        sid = sid | (0xffL & rtpPacket[8]) << 8;
        sid = sid | (0xffL & rtpPacket[9]);
        return sid;
    }

    public static long getFrameTag(byte[] rtpPacket) {
        long tag = 0;
        tag = tag | (0xffL & rtpPacket[10]) << 56;
        tag = tag | (0xffL & rtpPacket[11]) << 48;
        tag = tag | (0xffL & rtpPacket[12]) << 40;
        tag = tag | (0xffL & rtpPacket[13]) << 32;
        tag = tag | (0xffL & rtpPacket[14]) << 24;
        tag = tag | (0xffL & rtpPacket[15]) << 16;
        tag = tag | (0xffL & rtpPacket[16]) << 8;
        tag = tag | (0xffL & rtpPacket[17]);
        return tag;
    }

    /**
     * Writes 00 00 00 01, then copies the n - 19 bytes from offset 19; n = 119 copies 100 bytes
     * and returns 104, so frame needs at least n - 15 bytes.
     */
    public static int prependStartCode(final byte[] payload, final int n,
                                       final byte[] frame) {
        frame[0] = 0;
        frame[1] = 0;
        frame[2] = 0;
        frame[3] = 1;
        System.arraycopy(payload, HEADER_OFFSET,
                frame, 4,
                n - HEADER_OFFSET);
        return (n - HEADER_OFFSET) + 4;
    }

    public static boolean isNotFragmented(byte[] rtpPacket) {
        return ((rtpPacket[HEADER_OFFSET] & 0x1F) != FU_A_TYPE);
    }

    public static boolean isFragmentStart(byte[] rtpPacket) {
        // Bit 0x80 of the FU header marks the first fragment and bit 0x40 the last.
        return ((rtpPacket[HEADER_OFFSET + 1] & 0x80) > 0);
    }

    public static boolean isFragmentEnd(byte[] rtpPacket) {
        return ((rtpPacket[HEADER_OFFSET + 1] & 0x40) > 0);
    }

    public static byte getFuIndicator(byte[] rtpPacket) {
        // Rebuilds the original NAL header from the top three bits of the indicator and the type
        // from the FU header: 0x7C and 0x85 give 0x60 | 0x05 = 0x65.
        return (byte) ((rtpPacket[HEADER_OFFSET] & 0xE0)
                | (rtpPacket[HEADER_OFFSET + 1] & 0x1F));
    }

    public static boolean isSps(byte[] rtpPacket) {
        int nalType = getNalType(rtpPacket);
        return (nalType == SPS_TYPE);
    }

    public static boolean isPps(byte[] rtpPacket) {
        int nalType = getNalType(rtpPacket);
        return (nalType == PPS_TYPE);
    }

    public static boolean isSei(byte[] rtpPacket) {
        int nalType = getNalType(rtpPacket);
        return (nalType == SEI_TYPE);
    }

    public static byte getChannel(byte[] rtpPacket) {
        // The low six bits of byte 18 give channels 0 to 63.
        return (byte) (rtpPacket[TIMESTAMP_OFFSET] & 0x3F);
    }

    public static int getVersionField(byte[] rtpPacket) {
        // Byte 1 is read unsigned, giving 0 to 255.
        return (rtpPacket[1] & 0xFF);
    }

    public static FrameType getFrameType(byte[] rtpPacket) {
        FrameType frameType = FrameType.TYPE_NULL;
        // The top two bits give 0 to 3, and each value has a branch, so TYPE_NULL is never
        // returned; byte 0x85 gives 2, TYPE_2X, with channel 5.
        int type = (rtpPacket[TIMESTAMP_OFFSET] & 0xC0) >> 6;
        if (type == 0) {
            frameType = FrameType.TYPE_IDR;
        } else if (type == 1) {
            frameType = FrameType.TYPE_0X;
        } else if (type == 2) {
            frameType = FrameType.TYPE_2X;
        } else if (type == 3) {
            frameType = FrameType.TYPE_4X;
        }
        return frameType;
    }

}
