/*
 * Keeps one process-wide list of replay file entries for a single device, filled page by page and
 * read out as copies. SetSearchResult clears the list and records the device ID when the page
 * index is zero or below, then appends each incoming item unless a stored entry has the same begin
 * and end time text. GetSearchResult and GetSelectDevice read under the same monitor that
 * SetSearchResult holds, so a reader never sees a page half merged. Callers reach the shared
 * instance through Instant().
 */
package com.example.mirelia.network.entity;

import android.util.Log;

import java.util.Arrays;
import java.util.Iterator;

public class ReplayFileList {
    /**
     * Shared instance created when the class loads and returned by Instant().
     */
    public static ReplayFileList m_fileList = new ReplayFileList();
    /**
     * The only state of the list; the three accessors below touch it while holding this object's
     * monitor.
     */
    SearchResult m_searchResult = new SearchResult();

    public static ReplayFileList Instant() {
        return m_fileList;
    }

    /**
     * Merges sNumber items from fileItems into the stored list; fileItems needs at least sNumber
     * entries or indexing throws ArrayIndexOutOfBoundsException, and an sNumber of zero or less
     * adds nothing. Returns 0 in every case.
     */
    public synchronized int SetSearchResult(String strDeviceID, short sIndex, short sNumber, FileItem[] fileItems) {

        // An index of 0 or below starts a new search: earlier results are dropped and the device
        // ID is replaced; later pages keep the ID set by the first page.
        if( sIndex<=0 ) {
            m_searchResult.fileItem.clear();
            m_searchResult.strDeviceID = strDeviceID;
        }

        for(int i=0; i<sNumber; i++) {
            FileItem item = new FileItem();

            FileTime beginTime = fileItems[i].fileBeginTime;
            FileTime endTime = fileItems[i].fileEndTime;
            // Duplicates are judged on the toString() text of the two FileTime objects, so two
            // entries match only when both strings are equal.
            String  strFirtm=   beginTime.toString();
            String  strSecond=  endTime.toString();
            // Built only for the log lines; the date and time fields are joined as plain numbers
            // without zero padding.
            String StrTime = fileItems[i].fileBeginTime.year+"-"+fileItems[i].fileBeginTime.month+"-"+fileItems[i].fileBeginTime.day+
                    " "+fileItems[i].fileBeginTime.hour+":"+fileItems[i].fileBeginTime.minute+":"+fileItems[i].fileBeginTime.second +" --- "
                    +fileItems[i].fileEndTime.year +"-"+fileItems[i].fileEndTime.month+"-"+fileItems[i].fileEndTime.day+
                    " "+fileItems[i].fileEndTime.hour+":"+fileItems[i].fileEndTime.minute+":"+fileItems[i].fileEndTime.second;
            Log.i("itl-查重\t",StrTime+"\t|\t"+ Arrays.toString(fileItems[i].fileHandler));
            // 起止时间都相同的录像文件不重复添加
            boolean isAdd = true;
            // Linear scan over every stored item, about n times m comparisons for n new and m
            // stored items. Items repeated inside the same page are caught too, because each
            // accepted item is added before the next one is checked.
            for (FileItem fileItem : m_searchResult.fileItem) {
                String  tm=  fileItem.fileBeginTime.toString();
                String  tm1= fileItem.fileEndTime.toString();
                Log.i("itl-第二层\t",tm+"\t|\t"+tm1);
                if(strFirtm.equals(tm)&&strSecond.equals(tm1)){
                    Log.i("itl-不让添加\t",StrTime);
                    isAdd = false;
                    break;
                }
            }
            Log.i("itl-第二层结束\tshouldAdd","shouldAdd:"+isAdd);
            if(isAdd){
                Log.i("itl-添加了\t",StrTime);
                // The fresh FileItem gets the caller's field references; the FileTime objects and
                // the fileHandler array are shared, not cloned.
                item.fileBeginTime = fileItems[i].fileBeginTime;
                item.fileEndTime = fileItems[i].fileEndTime;
                item.nFileSize = fileItems[i].nFileSize;
                item.strFileName = fileItems[i].strFileName;
                item.nFileType = fileItems[i].nFileType;
                item.fileHandler = fileItems[i].fileHandler;
                m_searchResult.fileItem.add(item);
            }
        }

        return 0;
    }

    /**
     * Returns a new String holding the device ID of the current search, or null if no first page
     * has been stored yet.
     */
    public String GetSelectDevice() {
        synchronized (this) {
            if( m_searchResult.strDeviceID == null ) return null;

            return new String(m_searchResult.strDeviceID);
        }
    }

    /**
     * Builds a new SearchResult with new FileItem objects under the lock, so later merges or
     * clears do not change the returned list; the FileTime objects, file name and fileHandler
     * array are still shared references.
     */
    public SearchResult GetSearchResult() {
        SearchResult result = new SearchResult();
        synchronized (this) {
            result.strDeviceID = m_searchResult.strDeviceID;

            FileItem tmp = null;

            for(int i=0; i<m_searchResult.fileItem.size(); i++) {
                tmp = m_searchResult.fileItem.get(i);
                FileItem item = new FileItem();
                item.fileBeginTime = tmp.fileBeginTime;
                item.fileEndTime = tmp.fileEndTime;
                item.nFileSize = tmp.nFileSize;
                item.strFileName = tmp.strFileName;
                item.fileHandler = tmp.fileHandler;
                item.nFileType = tmp.nFileType;
                result.fileItem.add(item);
            }
        }

        return result;
    }

}
