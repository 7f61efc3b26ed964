package com.example.mirelia.network;

/**
 * Type of PacketConverter's unused log writer field.
 */
public class FileLogWriter {
}
