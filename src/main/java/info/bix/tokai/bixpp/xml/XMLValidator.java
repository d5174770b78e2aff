/*
 * Compiles a schema with MSV's JARV factory, builds one Verifier from it, and checks XML given as
 * a file, URL, stream, input source or DOM node. Each validate overload delegates to verify, which
 * clears a shared error list under a lock, runs the verifier, then returns true or throws
 * ValidationException holding everything the error handler recorded. The handler and verify share
 * that one list, so it only reflects the most recent call. The constructors compile a schema
 * before returning, and setSchema can be called again later to swap it; createVerifier replaces
 * the verifier under the same lock verify uses.
 */
package info.bix.tokai.bixpp.xml;

import com.sun.msv.verifier.jarv.TheFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.iso_relax.verifier.Schema;
import org.iso_relax.verifier.Verifier;
import org.iso_relax.verifier.VerifierConfigurationException;
import org.iso_relax.verifier.VerifierFactory;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 
 * RELAXNGによるXMLのバリデーションクラス
 * 
 * 
 */
public class XMLValidator {

	/**
	 * Created in every constructor before setSchema runs, since each setSchema overload compiles
	 * through it.
	 */
	private VerifierFactory factory;

	/**
	 * Assigned only when compileSchema returns, so a failed compile leaves the previous schema in
	 * place.
	 */
	private Schema schema;

	/**
	 * verify returns false rather than validating while this is null.
	 */
	private Verifier verifier;

	/**
	 * Raw list of SAXParseException written by errorHandler and read by verify; it is cleared at
	 * the start of each verify.
	 */
	private List saxExceptions;

	/**
	 * Guards verifier and saxExceptions so a verifier swap in createVerifier cannot interleave
	 * with a running verify.
	 */
	private Object lock = new Object();

	// 警告も含めてすべての検証エラーを収集する
	private ErrorHandler errorHandler = new ErrorHandler() {

		public void warning(SAXParseException e) {
			saxExceptions.add(e);
		}

		// Recording instead of throwing lets one run gather several problems; verify turns a
		// non-empty list into a ValidationException afterwards.
		public void error(SAXParseException e) throws SAXException {
			saxExceptions.add(e);
		}

		// Fatal errors are recorded too, so if the verifier then stops with a SAXException, verify
		// can still report this entry.
		public void fatalError(SAXParseException e) throws SAXException {
			saxExceptions.add(e);
		}
	};

	/**
	 * コンストラクタ RELAXNGスキーマをファイルから読み込んでバリデータを作成する
	 * 
	 * @param schemaFile
	 *            RELAXNGスキーマファイル
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public XMLValidator(File schemaFile) throws SchemaLoadingException, IOException {
		// The factory must exist before setSchema compiles, and the list before the verifier's
		// handler can add to it; the other constructors keep the same order.
		this.factory = new TheFactoryImpl();
		this.saxExceptions = new ArrayList();
		this.setSchema(schemaFile);
	}
	
	/**
	 * コンストラクタ RELAXNGスキーマをURLから読み込んでバリデータを作成する
	 * 
	 * @param schemaURL
	 *            RELAXNGスキーマURL
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public XMLValidator(URL schemaURL) throws SchemaLoadingException, IOException {
		this.factory = new TheFactoryImpl();
		this.saxExceptions = new ArrayList();
		this.setSchema(schemaURL);
	}
	
	/**
	 * コンストラクタ RELAXNGスキーマをXMLデータとして読み込んでバリデータを作成する
	 * 
	 * @param schemaSource
	 *            RELAXNGスキーマinputsource
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public XMLValidator(InputSource schemaSource) throws SchemaLoadingException, IOException {
		this.factory = new TheFactoryImpl();
		this.saxExceptions = new ArrayList();
		this.setSchema(schemaSource);
	}
	
	/**
	 * コンストラクタ RELAXNGスキーマをXMLデータとして読み込んでバリデータを作成する
	 * 
	 * @param schemaStream
	 *            RELAXNGスキーマinputstream
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public XMLValidator(InputStream schemaStream) throws SchemaLoadingException, IOException {
		this.factory = new TheFactoryImpl();
		this.saxExceptions = new ArrayList();
		this.setSchema(schemaStream);
	}
	
	/**
	 * RELAXNGスキーマをファイルから読み込んでバリデータを設定する
	 * 
	 * @param schemaFile
	 *            RELAXNGスキーマファイル
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public void setSchema(File schemaFile) throws IOException,
			SchemaLoadingException {
		// Commons Lang throws IllegalArgumentException for a null argument, before any compiling
		// starts.
		Validate.notNull(schemaFile);
		try {
			// Compile and verifier failures are wrapped as SchemaLoadingException, while
			// IOException is rethrown unchanged so callers can tell I/O problems from schema
			// problems.
			this.schema = this.factory.compileSchema(schemaFile);
			this.createVerifier();
		} catch (VerifierConfigurationException e) {
			throw new SchemaLoadingException(e);
		} catch (SAXException e) {
			throw new SchemaLoadingException(e);
		} catch (IOException e) {
			throw e;
		}
	}
	
	/**
	 * RELAXNGスキーマをURLから読み込んでバリデータを設定する
	 * 
	 * @param schemaURL
	 *            RELAXNGスキーマURL
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public void setSchema(URL schemaURL) throws IOException,
			SchemaLoadingException {
		Validate.notNull(schemaURL);
		try {
			// The factory receives the URL in its string form as a URI.
			this.schema = this.factory.compileSchema(schemaURL.toString());
			this.createVerifier();
		} catch (VerifierConfigurationException e) {
			throw new SchemaLoadingException(e);
		} catch (SAXException e) {
			throw new SchemaLoadingException(e);
		} catch (IOException e) {
			throw e;
		}
	}
	
	/**
	 * RELAXNGスキーマをinputsource から読み込んでバリデータを設定する
	 * 
	 * @param schemaSource
	 *            RELAXNGスキーマinputsource
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public void setSchema(InputSource schemaSource) throws IOException,
			SchemaLoadingException {
		Validate.notNull(schemaSource);
		try {
			this.schema = this.factory.compileSchema(schemaSource);
			this.createVerifier();
		} catch (VerifierConfigurationException e) {
			throw new SchemaLoadingException(e);
		} catch (SAXException e) {
			throw new SchemaLoadingException(e);
		} catch (IOException e) {
			throw e;
		}
	}
	
	/**
	 * RELAXNGスキーマを inputstream から読み込んでバリデータを設定する
	 * 
	 * @param schemaStream
	 *            RELAXNGスキーマinputstream
	 * @throws SchemaLoadingException
	 * @throws IOException
	 */
	public void setSchema(InputStream schemaStream) throws IOException,
			SchemaLoadingException {
		Validate.notNull(schemaStream);
		try {
			this.schema = this.factory.compileSchema(schemaStream);
			this.createVerifier();
		} catch (VerifierConfigurationException e) {
			throw new SchemaLoadingException(e);
		} catch (SAXException e) {
			throw new SchemaLoadingException(e);
		} catch (IOException e) {
			throw e;
		}
	}

	private void createVerifier() throws VerifierConfigurationException {
		synchronized (this.lock) {
			// Each new schema gets a fresh verifier wired to the shared handler; holding the lock
			// makes a verify in progress finish with the old verifier first.
			this.verifier = this.schema.newVerifier();
			this.verifier.setErrorHandler(this.errorHandler);
		}
	}

	/**
	 * ファイルについてバリデーションを行う
	 * 
	 * @param xmlFile
	 *            バリデートするファイル
	 * @return バリデーション結果
	 * @throws ValidationException
	 * @throws IOException
	 */
	public boolean validate(File xmlFile) throws ValidationException,
			IOException {
		// Returns true or throws; false comes back only if no verifier exists.
		return this.verify(xmlFile);
	}
	
	/**
	 * URLについてバリデーションを行う
	 * 
	 * @param xmlURL
	 *            バリデートするURL
	 * @return バリデーション結果
	 * @throws ValidationException
	 * @throws IOException
	 */
	public boolean validate(URL xmlURL) throws ValidationException,
			IOException {
		return this.verify(xmlURL);
	}

	/**
	 * InputStream についてバリデーションを行う
	 * 
	 * @param xmlStream
	 *            バリデートするXMLデータ入力ストリーム
	 * @return バリデーション結果
	 * @throws ValidationException
	 * @throws IOException
	 */
	public boolean validate(InputStream xmlStream) throws ValidationException,
			IOException {
		return this.verify(xmlStream);
	}

	/**
	 * InputSource についてバリデーションを行う
	 * 
	 * @param xmlSource
	 *            バリデートするXMLデータ入力ソース
	 * @return バリデーション結果
	 * @throws ValidationException
	 * @throws IOException
	 */
	public boolean validate(InputSource xmlSource) throws ValidationException,
			IOException {
		return this.verify(xmlSource);
	}

	/**
	 * Node についてバリデーションを行う
	 * 
	 * @param xmlNode
	 *            バリデートするXMLデータノード
	 * @return バリデーション結果
	 * @throws ValidationException
	 * @throws IOException
	 */
	public boolean validate(Node xmlNode) throws ValidationException,
			IOException {
		return this.verify(xmlNode);
	}

	private boolean verify(Object xml) throws ValidationException, IOException {
		synchronized (this.lock) {
			// The null check runs inside the lock, so a null argument throws
			// IllegalArgumentException without touching the error list.
			Validate.notNull(xml);
			if (this.verifier == null) {
				return false;
			}
			// Clearing first keeps errors from an earlier call out of this call's result.
			this.saxExceptions.clear();
			try {
				// The boolean the verifier returns is ignored; the outcome is decided by the
				// collected list below.
				if (xml instanceof File) {
					this.verifier.verify((File) xml);
				} else if (xml instanceof URL) {
					this.verifier.verify(((URL) xml).toString());
				} else if (xml instanceof InputStream) {
					// A bare stream is wrapped in an InputSource, the form the verifier accepts.
					this.verifier.verify(new InputSource((InputStream) xml));
				} else if (xml instanceof InputSource) {
					this.verifier.verify((InputSource) xml);
				} else if (xml instanceof Node) {
					this.verifier.verify((Node) xml);
				}
			} catch (SAXException e) {
				// The thrown SAXException itself is dropped and the collected list is reported
				// instead; that list is empty if the verifier threw without calling the handler.
				throw new ValidationException((SAXParseException[])this.saxExceptions.toArray(new SAXParseException[0]));
			} catch (IOException e) {
				throw e;
			}
			// Warnings count as failures too: one warning and no errors gives a
			// ValidationException with an array of length 1.
			if (this.saxExceptions.size() > 0) {
				throw new ValidationException((SAXParseException[])this.saxExceptions.toArray(new SAXParseException[0]));
			}
			// Reached only when the handler recorded nothing during this call.
			return true;
		}
	}

}
