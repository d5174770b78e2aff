/*
 * Starts the desktop application: a Controller loads its configuration and opens the recording
 * BIX-pp file, and on each failure it is initialized and a StartDialog is shown. The MainFrame is
 * then built, its geometry and extended state are restored from user Preferences and tracked
 * through listeners, and a shutdown hook saves them.
 */
package info.bix.tokai.bixpp.bixfrs;

import info.bix.tokai.bixpp.bixfrs.swing.MainFrame;
import info.bix.tokai.bixpp.bixfrs.swing.StartDialog;
import info.bix.tokai.bixpp.xml.XMLException;

import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

public class BixFieldRecordServer
{
	private static final String KEY_FRAME_WIDTH = "bfrs.frame.width";

	private static final String KEY_FRAME_HEIGHT = "bfrs.frame.height";

	private static final String KEY_FRAME_POSITION_X = "bfrs.frame.position_x";

	private static final String KEY_FRAME_POSITION_Y = "bfrs.frame.position_y";

	private static final String KEY_FRAME_STATE = "bfrs.frame.state";

	private MainFrame frame;

	private Preferences prefs;

	/**
	 * Geometry fields are written by the frame listeners on the event thread and read by the
	 * shutdown hook on its own thread.
	 */
	private int width;

	private int height;

	private int x;

	private int y;

	private int state;

	private Controller controller;

	public static void main(String[] args)
	{
		new BixFieldRecordServer(args);
	}

	public BixFieldRecordServer(String[] args)
	{
		try
		{
			// A failure here is only printed, and the default look and feel stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		controller = new Controller();

		try
		{
			// The outer try catches failures reading the configuration, and the inner one catches
			// failures opening the BIX-pp file; opening is only attempted after the configuration
			// has loaded.
			controller.loadConfiguration();

			try
			{
				controller.openBIXpp();
			}
			catch (XMLException e)
			{
				// BIX-ppファイル読み込み時のエラー
				controller.initialize();

				StartDialog sd = new StartDialog(null, controller);
				sd.setTitle("BIX-ppファイル読み込みエラー");
				sd.setDescription("記録用BIX-ppファイルが壊れています。\n以下の処理を選択する前にBIX-ppファイルの\nバックアップを取ることをお勧めします。");
				sd.setVisible(true);
			}
			catch (FileNotFoundException e)
			{
				// BIX-ppファイルが無いときのエラー
				controller.initialize();

				StartDialog sd = new StartDialog(null, controller);
				sd.setTitle("BIX-ppファイル読み込みエラー");
				sd.setDescription("記録用BIX-ppファイルが指定された場所に存在しません。\n記録用BIX-ppファイルを選択してください。");
				sd.setVisible(true);
			}
			catch (IOException e)
			{
				// Reached for any other I/O failure; FileNotFoundException is a subclass of
				// IOException, so its catch must stay above this one.
				controller.initialize();

				StartDialog sd = new StartDialog(null, controller);
				sd.setTitle("BIX-ppファイル読み込みエラー");
				sd.setDescription("記録用BIX-ppファイルが壊れています。\n以下の処理を選択する前にBIX-ppファイルの\nバックアップを取ることをお勧めします。");
				sd.setVisible(true);
			}
		}
		catch (XMLException e)
		{
			// BFRSの設定読み込み時のエラー
			controller.initialize();

			StartDialog sd = new StartDialog(null, controller);
			sd.setTitle("設定ファイル読み込みエラー");
			sd.setDescription("設定ファイルが壊れているため、設定が初期化されます。\n記録用BIX-ppファイルの作成方法を選択してください。\nこの設定は、後で変更できます。");
			sd.setVisible(true);
		}
		catch (FileNotFoundException e)
		{
			// BFRSの設定が無いときのエラー
			controller.initialize();

			// A missing configuration file is treated as the first launch, so this dialog offers
			// initial setup rather than reporting an error.
			StartDialog sd = new StartDialog(null, controller);
			sd.setTitle("初回起動設定");
			sd.setDescription("BixFieldRecordServerの初回起動設定を行います。\n記録用BIX-ppファイルの作成方法を選択してください。\nこの設定は、後で変更できます。");
			sd.setVisible(true);

			e.printStackTrace();
		}
		catch (IOException e)
		{
			controller.initialize();

			StartDialog sd = new StartDialog(null, controller);
			sd.setTitle("設定ファイル読み込みエラー");
			sd.setDescription("設定ファイルが壊れているため、設定が初期化されます。\n記録用BIX-ppファイルの作成方法を選択してください。\nこの設定は、後で変更できます。");
			sd.setVisible(true);
		}

		// Each handled path above reaches here, so the main frame is built whether or not a
		// StartDialog was shown.
		frame = new MainFrame(controller);
		frame.pack();

		// Keeps the geometry fields current so the shutdown hook saves the last size and position,
		// not the ones at startup. Only a normal frame's bounds count, so a maximized frame keeps
		// the bounds it is restored to.
		frame.addComponentListener(new ComponentListener()
		{

			public void componentResized(ComponentEvent e)
			{
				if (frame.getExtendedState() != Frame.NORMAL)
					return;
				width = e.getComponent().getWidth();
				height = e.getComponent().getHeight();
			}

			public void componentMoved(ComponentEvent e)
			{
				if (frame.getExtendedState() != Frame.NORMAL)
					return;
				x = e.getComponent().getX();
				y = e.getComponent().getY();
			}

			public void componentShown(ComponentEvent e)
			{
			}

			public void componentHidden(ComponentEvent e)
			{
			}

		});

		frame.addWindowStateListener(new WindowStateListener()
		{
			public void windowStateChanged(WindowEvent e)
			{
				// Records every new state, including maximized, so the hook can reopen the frame
				// the same way.
				state = e.getNewState();
			}
		});

		prefs = Preferences.userNodeForPackage(getClass());
		// Stored values win; the packed frame's size and position are the fallback, as on the
		// first run.
		width = prefs.getInt(KEY_FRAME_WIDTH, frame.getWidth());
		height = prefs.getInt(KEY_FRAME_HEIGHT, frame.getHeight());
		x = prefs.getInt(KEY_FRAME_POSITION_X, frame.getX());
		y = prefs.getInt(KEY_FRAME_POSITION_Y, frame.getY());
		state = prefs.getInt(KEY_FRAME_STATE, frame.getExtendedState());

		// Bounds are set before the extended state, so a stored maximized state has these as the
		// normal bounds behind it.
		frame.setBounds(x, y, width, height);
		frame.setExtendedState(state);

		frame.setVisible(true);

		// Save the window geometry on exit
		Runtime.getRuntime().addShutdownHook(new Thread()
		{
			@Override
			public void run()
			{
				// The JVM runs this hook on normal exit or System.exit, not on a forced kill.
				prefs.putInt(KEY_FRAME_STATE, state);
				prefs.putInt(KEY_FRAME_WIDTH, width);
				prefs.putInt(KEY_FRAME_HEIGHT, height);
				prefs.putInt(KEY_FRAME_POSITION_X, x);
				prefs.putInt(KEY_FRAME_POSITION_Y, y);
				// Written out here, as the preferences' own sync at exit may run before this hook.
				try
				{
					prefs.flush();
				}
				catch (BackingStoreException e)
				{
					e.printStackTrace();
				}
			}
		});

		// Only the first argument is examined, and only an exact "-start" acts; recording starts
		// after the frame is shown and the hook is registered.
		if (args.length > 0)
		{
			if (args[0].equals("-start"))
			{
				controller.startRecording();
			}
		}
	}
}
