/*
 * Finds and deletes a song's media file, searching the download directory, then each external SD
 * card's ktv and bsktv folders, then a song server found on the network. getDeviceInfo fetches the
 * device list and passes it to checkDevice, which probes each device on port 7766 and keeps the
 * first non-empty song list and that device's IP. State lives in the eagerly created singleton:
 * the lazily filled SD path list, which setPaths(null) clears, and the discovered server fields
 * that getSongPlayPath reads.
 */
package com.SellaRia;

import com.control.Contants;
import com.model.entity.DeviceInfo;
import com.model.result.DeviceServerResult;
import com.model.result.GetDeviceInfoResult;
import com.pc.chbase.api.APICallback;
import com.pc.chbase.api.APIStatus;
import com.pc.chbase.api.BaseParam;
import com.pc.chbase.api.NetUtil;
import com.pc.chbase.utils.ToastUtils;
import com.pc.parentcalendar.config.AppConfig;
import com.zensaTra.model.SongInfo;
import com.vip.sdk.download.FileDirManager;

import java.io.File;
import java.util.List;

import org.join.wfs.util.SdCardUtil;

public class SongPathController {
	private List<String> paths;
	public static SongPathController instance = new SongPathController();
	private List<String> songServers;
	private String songServerIp;
	public List<DeviceInfo> deviceInfos;

	public void getDeviceInfo() {
		BaseParam baseParam = new BaseParam();
		NetUtil.get(Contants.DEVICES, baseParam, GetDeviceInfoResult.class,
				new APICallback() {

					@Override
					public void onSuccess(Object t) {
						deviceInfos = (List<DeviceInfo>) t;
						checkDevice();
					}

					@Override
					public void onFailed(APIStatus apiStatus) {

					}
				});
	}

	public void checkDevice() {
		// songServers is checked before each probe, so no further requests go out once an earlier
		// probe has stored a list.
		for (final DeviceInfo d : deviceInfos) {
			if (songServers != null) {
				break;
			}
			BaseParam baseParam = new BaseParam();
			final String serverIp = d.ip;
			if (d.ip == null || d.ip.length() < 10) {
				continue;
			}
			
			NetUtil.get("http://" + d.ip + ":7766/..myWebSocketConnection",
					baseParam, DeviceServerResult.class, new APICallback() {

						@Override
						public void onSuccess(Object t) {
							List<String> r = (List<String>) t;
							// Empty lists are ignored, so another device can still supply one.
							if (r.size() < 1) {
								return;
							}
							songServers = r;
							songServerIp = serverIp;
							ToastUtils.showTest("成功检测到本地服务器" + r.size()
									+ "首歌");
						}

						@Override
						public void onFailed(APIStatus apiStatus) {

						}
					});
		}

	}

	public static SongPathController getInstance() {
		return instance;
	}

	/**
	 * Returns null when the song has no URL. A hit in the download directory gets its modification
	 * time refreshed. SD cards and the song server are searched with the name computed last, which
	 * is the palyUrl2 one whenever that URL exists.
	 */
	public String getSongPlayPath(SongInfo s) {
		if (s == null || (s.palyUrl == null && s.palyUrl2 == null)) {
			return null;
		}
		String p = FileDirManager.getFilePath();
		String name = "";
		if (s.palyUrl != null) {
			name = MyMd5FileNameGenerator.getExtension(s.palyUrl);
			File file = new File(p, name);
			if (file.exists()) {
				file.setLastModified(System.currentTimeMillis());
				return file.getAbsolutePath();
			}
			if (s.palyUrl2 != null) {
				name = MyMd5FileNameGenerator.getExtension(s.palyUrl2);
				file = new File(p, name);
				if (file.exists()) {
					file.setLastModified(System.currentTimeMillis());
					return file.getAbsolutePath();
				}
			}
		} else {
			name = MyMd5FileNameGenerator.getExtension(s.palyUrl2);
			File file = new File(p, name);
			if (file.exists()) {
				file.setLastModified(System.currentTimeMillis());
				return file.getAbsolutePath();
			}

		}
		// The SD list is fetched once and cached. If the fetch yields null, the method returns
		// null without consulting the song server, and paths stays null so the next call retries.
		if (paths == null) {
			paths = SdCardUtil.getExtSDCardPathList();
			if (paths == null) {
				return null;
			}
		}
		for (String pp : paths) {
			File file = new File(pp + "/ktv", name);
			if (file.exists()) {
				return file.getAbsolutePath();
			}
			file = new File(pp + "/bsktv", name);
			if (file.exists()) {
				return file.getAbsolutePath();
			}
		}
		// The server is matched by file name only and serves files from the root of port 7766.
		if (songServers != null && songServers.contains(name)) {
			return "http://" + songServerIp + ":7766/" + name;
		}

		return null;
	}

	/**
	 * Deletes the first copy found in the same order as getSongPlayPath, minus the song server,
	 * and returns File.delete's result. It returns false when palyUrl is null or nothing is found.
	 * The palyUrl2 name is used only if defaulttype differs from AppConfig.LOCALFORMAT,
	 * LOCALFORMAT is not "-1", and palyUrl2 exists.
	 */
	public boolean DelectSongPlayPath(SongInfo s) {
		if (s == null || s.palyUrl == null) {
			return false;
		}
		String p = FileDirManager.getFilePath();
		String name;
		if (!AppConfig.LOCALFORMAT.equals(s.defaulttype)
				&& !AppConfig.LOCALFORMAT.equals("-1") && s.palyUrl2 != null) {
			name = MyMd5FileNameGenerator.getExtension(s.palyUrl2);
		} else {
			name = MyMd5FileNameGenerator.getExtension(s.palyUrl);
		}
		File file = new File(p, name);
		if (file.exists()) {
			file.setLastModified(System.currentTimeMillis());
			return file.delete();
		}
		if (paths == null) {
			paths = SdCardUtil.getExtSDCardPathList();
			if (paths == null) {
				return false;
			}
		}
		for (String pp : paths) {
			file = new File(pp + "/ktv", name);
			if (file.exists()) {
				return file.delete();
			}
			file = new File(pp + "/bsktv", name);
			if (file.exists()) {
				return file.delete();
			}
		}
		return false;
	}

	public void setPaths(List<String> paths) {
		this.paths = paths;
	}
}
