/*
 * Device ID together with the file entries found for it.
 */
package com.example.mirelia.network.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
    public String				strDeviceID = null;
    public List<FileItem> fileItem = new ArrayList<FileItem>();
}
