/*
 * Saves and restores a Swing component's position and size in an XML properties file. Each
 * component is stored under a key, its own name unless one is given, as four entries with the
 * suffixes _x, _y, _width and _height. setConfigFile loads the file into the in-memory Properties,
 * loadLocation reads only from that copy, and each storeLocation call updates the copy and
 * rewrites the whole file. I/O errors are printed and swallowed, so callers never learn that a
 * load or save failed.
 */
package info.bix.tokai.bixpp.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Swing コンポーネントの位置情報/サイズ情報を設定ファイルに読み書きする
 * 
 */
public class ComponentConfigManager {
	private File configFile;
	/**
	 * Holds every loaded and stored entry; loading a file adds its keys here without removing ones
	 * already present.
	 */
	private Properties properties = new Properties();
	
	/**
	 * デフォルトの設定ファイル( config.xml ) を使用して、ComponentConfigManagerを構築する
	 */
	public ComponentConfigManager() {
		// A relative path, so the file is resolved against the working directory.
		setConfigFile(new File("config.xml"));
	}

	/**
	 * 指定の設定ファイルを使用して、ComponentConfigManagerを構築する
	 * @param configFile XMLフォーマットのプロパティファイル
	 */
	public ComponentConfigManager(File configFile) {
		this();
		setConfigFile(configFile);
	}
	
	/**
	 * 設定ファイルを変更する。<br> 
	 * 指定された設定ファイルが存在すれば読み込む。存在しなければ何もしない
	 * @param configFile XMLフォーマットのプロパティファイル
	 */
	public void setConfigFile(File configFile) {
		Validate.notNull(configFile);
		this.configFile = configFile;

		// 指定したファイルが存在するなら、プロパティを読み込む
		if (configFile.exists()) {
			FileInputStream stream = null;
			try {
				stream = new FileInputStream(configFile);
				properties.loadFromXML(stream);
			} catch (InvalidPropertiesFormatException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				IOUtils.closeQuietly(stream);
			}
		}
	}
	
	/**
	 * 設定から位置情報/サイズ情報を読み込み、Componentに設定する
	 * @param component Swing コンポーネント
	 */
	public void loadLocation(Component component) {
		Validate.notNull(component);
		// A component with no name gives a null key, which the overload rejects with
		// IllegalArgumentException.
		loadLocation(component, component.getName());
	}

	/**
	 * 設定から位置情報/サイズ情報を読み込み、Componentに設定する
	 * @param component Swing コンポーネント
	 */
	public void loadLocation(Component component, String key) {
		Validate.notNull(component);
		Validate.notNull(key);
		int tx = component.getX();
		int ty = component.getY();
		int twidth = component.getWidth();
		int theight = component.getHeight();
		// Missing or non-numeric entries fall back to the component's current bounds; for example,
		// with only main_x=120 stored, x becomes 120 and y, width and height stay as they are.
		int x = NumberUtils.toInt(properties.getProperty(key + "_x"), tx);
		int y = NumberUtils.toInt(properties.getProperty(key + "_y"), ty);
		int width = NumberUtils.toInt(properties.getProperty(key + "_width"), twidth);
		int height = NumberUtils.toInt(
				properties.getProperty(key + "_height"), theight);

		// ロード
		component.setLocation(x, y);
		// The preferred size is set too, so a later layout or pack keeps the loaded size.
		component.setPreferredSize(new Dimension(width, height));
		component.setSize(width, height);
	}

	/**
	 * 位置情報/サイズ情報をConfigManagerに設定。ファイルに保存する。
	 * @param component Swing コンポーネント
	 */
	public void storeLocation(Component component) {
		Validate.notNull(component);
		storeLocation(component, component.getName());
	}

	/**
	 * 位置情報/サイズ情報をConfigManagerに設定。ファイルに保存する。
	 * @param component Swing コンポーネント
	 */
	public void storeLocation(Component component, String key) {
		Validate.notNull(component);
		Validate.notNull(key);
		// 必要な情報を保存
		properties.setProperty(key + "_x",
				String.valueOf(component.getX()));
		properties.setProperty(key + "_y",
				String.valueOf(component.getY()));
		properties.setProperty(key + "_width",
				String.valueOf(component.getWidth()));
		properties.setProperty(key + "_height",
				String.valueOf(component.getHeight()));
		
		// 保存
		FileOutputStream stream = null;
		try {
			// Opening the stream truncates the file before the properties are written.
			stream = new FileOutputStream(configFile);
			properties.storeToXML(stream, "");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(stream);
		}
	
	}

}
