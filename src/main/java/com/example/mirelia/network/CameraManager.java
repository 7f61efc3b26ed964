/*
 * Keeps a static registry of cameras and routes each call to the matching CameraItem, behind one
 * shared native P2P reader. Init creates the reader handle, starts the native search and NAT
 * clients, the local network watcher and the event reader, and stores the context and frame
 * callback. Those fields are then used by the add, live and playback calls. Most per-camera
 * methods look the camera up by id with FindCamera and return 1 when it is missing, or 0 once the
 * call has been forwarded. DeInit stops the same services and deletes the reader last.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.example.mirelia.network.entity.FileItem;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.ReplayFileList;
import com.example.mirelia.network.entity.SearchResult;

import java.util.ArrayList;
import java.util.List;

import p2ptran.sdk.p2ptransdk;

public class CameraManager
{
	/**
	 * Event reader started in Init on the shared reader handle; DeInit stops it before the native
	 * clients shut down.
	 */
	static CameraEventReader connector;
	static LocalNetworkInfo localNetwork = new LocalNetworkInfo();
	/**
	 * Native reader handle from P2PCreateReader. Init and DeInit pass it to the search client, NAT
	 * client and event reader, and it is deleted only after all of them are stopped.
	 */
	static long readerHandle;
	static Handler handler = null;
	/**
	 * Frame sink set in Init and passed to every StartLive and StartPlayback call, so those calls
	 * rely on Init having run.
	 */
	static FrameCallback callback = null;
	/**
	 * Registry in insertion order; indexes returned by FindCamera point into this list and are
	 * valid only until the next removal.
	 */
	public static List<CameraItem> cameraList = new ArrayList<CameraItem>();
	/**
	 * Set by Init and used by AddCamera and AddCameraLAN to build each CameraItem, so cameras must
	 * be added after Init.
	 */
	private static Context context;

	public void setP2PIp(String P2PIp)
	{

	}

	/**
	 * Brings the native stack up in a fixed order: reader handle, frame decoder library, P2P init,
	 * search client on port 9000, NAT client, local network watcher, event reader. The search
	 * client, NAT client and event reader all take the handle, so it is created first. Always
	 * returns 0.
	 */
	public static int Init(FrameCallback callback,Context context_)
	{
	    context = context_;
		CameraManager.callback = callback;

		readerHandle = p2ptransdk.P2PCreateReader();

		p2ptransdk.InitFrameDecoderLib();

		p2ptransdk.InitP2P("");
		p2ptransdk.P2PStartSearchClient(readerHandle, 9000);
		p2ptransdk.P2PNATClientStart(readerHandle);

		localNetwork.start(context);

		connector = new CameraEventReader(context);
		connector.start(readerHandle);

		return 0;
	}

	/**
	 * Stops the Java-side reader and network watcher first, then the native clients, then the P2P
	 * and decoder libraries, and deletes the reader handle last because the stopped components
	 * held it.
	 */
	public static int DeInit()
	{
		connector.stop();
		localNetwork.stop();

		p2ptransdk.P2PStopSearchClient();
		p2ptransdk.P2PNATClientEnd();
		p2ptransdk.DeInitP2P();

		p2ptransdk.DeInitFrameDecoderLib();
		p2ptransdk.P2PDeleteObject(readerHandle);

		return 0;
	}

	// an empty id maps to the first camera
	static int FindCamera(String id)
	{
		if (TextUtils.isEmpty(id)) { return 0; }

		int nCount = cameraList.size();

		for (int i = 0; i < nCount; i++)
		{
			if (id.equals(cameraList.get(i).GetCameraID())) { return i; }
		}

		return -1;
	}

	/**
	 * Unlike GetCamera(String), this has no empty-id check and calls equals on the id itself.
	 */
	public static CameraItem getCamera(String id)
	{
		int nCount = cameraList.size();

		for (int i = 0; i < nCount; i++)
		{
			CameraItem camera = cameraList.get(i);

			if (id.equals(camera.GetCameraID())) { return camera; }
		}

		return null;
	}

	/**
	 * Skips entries whose camera id is null and returns the first match or null.
	 */
	public static CameraItem getCameraItem(String devid)
	{
		int nCount = cameraList.size();

		for (int i = 0; i < nCount; i++)
		{
			CameraItem camera = cameraList.get(i);

			if (camera.GetCameraID() != null && devid.equals(camera.GetCameraID()))
			{
				return camera;
			}
		}

		return null;
	}

	public static int GetCameraCount() { return cameraList.size(); }

	public static CameraItem GetCamera(int i) { return cameraList.get(i); }

	/**
	 * Returns null for a null or empty id instead of mapping it to the first camera as FindCamera
	 * does.
	 */
	public static CameraItem GetCamera(String id)
	{
		if (TextUtils.isEmpty(id)) { return null; }

		int nCount = cameraList.size();

		for (int i = 0; i < nCount; i++)
		{
			CameraItem camera = cameraList.get(i);

			if (id.equals(camera.GetCameraID())) { return camera; }
		}

		return null;
	}

	public static int Reconnect(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.Reconnect();

		return 0;
	}

	public static int setnOffset(String id,int offset)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.setnOffset(offset);

		return 0;
	}

	public static String GetRelayNATAddr(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return ""; }

		CameraItem camera = cameraList.get(nIndex);

		return camera.GetRelayNATAddr();
	}

	public static String GetLocalNATAddr(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return ""; }

		CameraItem camera = cameraList.get(nIndex);

		return camera.GetLocalNATAddr();
	}

	public static String GetRemoteNATAddr(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return ""; }

		CameraItem camera = cameraList.get(nIndex);

		return camera.GetRemoteNATAddr();
	}

	/**
	 * Stops before starting, so calling this on a running camera restarts it.
	 */
	public static int startCamera(String id)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }
		CameraItem camera = cameraList.get(nIndex);

		camera.stop();
		camera.start();

		Log.d("testevent", "startCamera()" + id +"threadid:"+Thread.currentThread().getId());
		return 0;
	}

	public static int stopCamera(String id)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }
		CameraItem camera = cameraList.get(nIndex);
		camera.stop();
		Log.d("testevent", "stopCamera()" + id +"threadid:"+Thread.currentThread().getId());

		return 0;
	}

	public static int startSaveVideo(String id, String path, String name, int iType)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }
		CameraItem camera = cameraList.get(nIndex);
		camera.startSaveVideo(iType, path, name);

		return 0;
	}

	public static int stopSaveVideo(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.closeSaveVideo();

		return 0;
	}

	public static int AddCamera(String id, String name, String password, String type, boolean isShare, String shareBy, String strip)
	{
		if (FindCamera(id) != -1) { return 1; }

		CameraItem camera = new CameraItem(context);
		camera.Create(id, name, password, handler, type, isShare, shareBy);

		if(TextUtils.isEmpty(strip))
			strip = "0.0.0.0-0";
		camera.SetCameraIp(strip);

		try
		{
			String[] result = strip.split("-");
			camera.setPushIp(result[0]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if(type.equals("0"))
		{
			camera.start();
			Log.d("testevent", "AddCamera() deviceType=" + type +"threadid:"+Thread.currentThread().getId());
		}

		cameraList.add(camera);

		Log.d("testevent", "AddCamera()" + id +"threadid:"+Thread.currentThread().getId());
		return 0;
	}
	
	/**
	 * Same flow as AddCamera, except the camera is marked for direct LAN access before Create
	 * runs.
	 */
	public static int AddCameraLAN(String id, String name, String password, String type, boolean isShare, String shareBy, String strip)
	{
		if (FindCamera(id) != -1) { return 1; }

		CameraItem camera = new CameraItem(context);
		camera.setDirectLAN(true);
		camera.Create(id, name, password, handler, type, isShare, shareBy);

		if(TextUtils.isEmpty(strip))
			strip = "0.0.0.0-0";
		camera.SetCameraIp(strip);

		try
		{
			String[] result = strip.split("-");
			camera.setPushIp(result[0]);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if(type.equals("0"))
		{
			camera.start();
			Log.d("testevent", "AddCamera() deviceType=" + type +"threadid:"+Thread.currentThread().getId());
		}

		cameraList.add(camera);

		Log.d("testevent", "AddCamera()" + id +"threadid:"+Thread.currentThread().getId());
		return 0;
	}

	/**
	 * Stops and deletes the camera before removing it by index, which shifts the indexes of all
	 * later entries down by one.
	 */
	public static int DeleteCamera(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);

		camera.stop();
		camera.Delete();
		cameraList.remove(nIndex);

		Log.d("testevent", "DeleteCamera()" + id +"threadid:"+Thread.currentThread().getId());
		return 0;
	}

	/**
	 * Creates the audio processor before live video starts; StopLive releases it after the live
	 * stream stops.
	 */
	public static int StartLive(String id, int nUserID, int nChannelID, int nStreamID)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }

		AudioProcessor.create(1,"");
		CameraItem camera = cameraList.get(nIndex);

		camera.StartLive(nUserID, nChannelID, nStreamID, callback);

		return 0;
	}

	public static int StopLive(String id, int nUserID, int nChannelID)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.StopLive(nUserID, nChannelID);
		AudioProcessor.release();
		return 0;
	}

	public static int startRecord(String id, int nUserID, int nChannelID, int nOperation)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }
		CameraItem camera = cameraList.get(nIndex);
		camera.StartRecord(nUserID, nChannelID, nOperation);
		return 0;
	}

	public static int setUpdateVolume(String id, UpdateVolume volume)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }
		CameraItem camera = cameraList.get(nIndex);
		camera.setUpdateVolume(volume);
		return 0;
	}

	public static int stopRecord(String id)
	{
		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }
		CameraItem camera = cameraList.get(nIndex);
		camera.stopRecord();

		return 0;
	}

	/**
	 * Returns -1 for a zero year, month or day before any lookup. Time2HL packs the date and time
	 * into the two-int buffer, whose elements are passed to playReplay in reverse index order.
	 */
	public static int replayPlay(String id, int[] handler, int y, int m, int d, int h, int min, int s)
	{
		if (y == 0 || m == 0 || d == 0) { return -1; }

		int nIndex = FindCamera(id);
		if (nIndex == -1) { return 1; }

		int buffer[] = {0, 0};
		p2ptransdk.Time2HL(y, m, d, h, min, s, 0, buffer);

		CameraItem camera = cameraList.get(nIndex);
		camera.playReplay(handler, buffer[1], buffer[0]);

		return 0;
	}

	/**
	 * Treats a as seconds since midnight and returns the handle of the first file in the last
	 * search result whose begin and end times include it at both ends. For example, 01:02:03 is
	 * 3723 seconds. Returns null when no file matches or the result is empty.
	 */
	public static int[] getHandle(int a)
	{
		SearchResult result = ReplayFileList.Instant().GetSearchResult();

		if (result.fileItem.size() > 0)
		{
			for (int i = 0; i < result.fileItem.size(); i++)
			{
				FileItem item = result.fileItem.get(i);
				int c = item.fileBeginTime.hour * 3600 + item.fileBeginTime.minute * 60 + item.fileBeginTime.second;
				int d = item.fileEndTime.hour * 3600 + item.fileEndTime.minute * 60 + item.fileEndTime.second;

				if (a >= c && a <= d)
				{
					return item.fileHandler;
				}
			}
		}

		return null;
	}

	public static int replayStop(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.stopReplay();

		return 0;
	}

	public static int replayPause(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.pauseReplay();

		return 0;
	}

	public static int StartPlayback(String id, int userid, int channel, int streamtype)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1)
		{
			return 1;
		}

		CameraItem camera = cameraList.get(nIndex);

		camera.StartPlayback(userid, channel, streamtype, callback);

		return 0;
	}

	public static int StopPlayback(String id, int userid, int channel)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.StopPlayback(userid, channel);

		return 0;
	}

	public static int getDeviceLive(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);

		return camera.getDeviceLive();
	}

	public static int weakUpBell(String id)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);

		return camera.weakUpBell();
	}

	/**
	 * Registers the listener under cmdtype + 1, so a request code such as 2036 is answered on
	 * listener id 2037, the matching response code in Constants. Returns 1 if the camera is
	 * unknown, else the result of SendCMD.
	 */
	public static int SendCameraCMD(String id, int cmdtype, int channel, byte[] pDataBuffer, int iLen, ISettingListener listener)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.setSettingListener(listener, cmdtype + 1);
		Log.d("testevent", "SendCameraCMD() theardid="+Thread.currentThread().getId() +" cmd="+cmdtype);
		return camera.SendCMD(cmdtype, channel, pDataBuffer, iLen);
	}

	/**
	 * Same as above, but the caller picks the listener id instead of cmdtype + 1.
	 */
	public static int SendCameraCMD(String id, int cmdtype, int channel, byte[] pDataBuffer, int iLen, ISettingListener listener, int listenerID)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		camera.setSettingListener(listener, listenerID);
		Log.d("testevent", "SendCameraCMD() theardid="+Thread.currentThread().getId() +" cmd="+cmdtype);
		return camera.SendCMD(cmdtype, channel, pDataBuffer, iLen);
	}

	/**
	 * Sends without registering a listener.
	 */
	public static int SendCameraCMD(String id, int cmdtype, int channel, byte[] pDataBuffer, int iLen)
	{
		int nIndex = FindCamera(id);

		if (nIndex == -1) { return 1; }

		CameraItem camera = cameraList.get(nIndex);
		Log.d("testevent", "SendCameraCMD() theardid="+Thread.currentThread().getId() +" cmd="+cmdtype);
		return camera.SendCMD(cmdtype, channel, pDataBuffer, iLen);
	}

	static String GetLocalIP()
	{
		return localNetwork.getLocalAddress();
	}


	/**
	 * Starts a native client scan with argument 0 and always returns 0.
	 */
	public static int Scan()
	{
		p2ptransdk.P2PClientScan(0);
		return 0;
	}
}
