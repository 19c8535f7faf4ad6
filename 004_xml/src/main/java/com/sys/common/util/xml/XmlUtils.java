/*
 * Reads XML from a string, a file or an input stream into a dom4j Document, then maps either one
 * child element of the root, or every child element with a given name, onto objects of a given
 * class through a Vstream. Every public method ends in one of the two private Document methods.
 * The file variants open a FileInputStream, pass it to the matching stream variant and close it in
 * finally. Calls without a VSConfig get a fresh Vstream. Calls with one reuse the Vstream held by
 * that config, so its aliases, date format and callback apply. Each read builds a new SAXReader
 * through createSaxReader.
 */
package com.sys.common.util.xml;

import com.sys.common.util.Assert;
import com.sys.common.util.IOUtils;
import com.sys.common.util.xml.vstream.Vstream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Xml工具类
 * 
 */
public class XmlUtils {
	private static final Logger logger = Logger.getLogger(XmlUtils.class);

	/**
	 * 将xml内容转换为java对象
	 * 
	 * @param xmlContent
	 *            xml内容
	 * @param clazz
	 *            类型
	 * @return java对象
	 */
	public static <T> T xml2Object(String xmlContent, Class<T> clazz) {
		Assert.notNull(xmlContent, "xml内容不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		// Any exception from parsing or from mapping, including one thrown while building the
		// bean, is wrapped in a RuntimeException. The stream variant below wraps only
		// DocumentException.
		try {
			Document document = createSaxReader().read(new StringReader(xmlContent));
			// A new Vstream per call, so no class or property alias set through a VSConfig applies
			// here.
			return xml2Object(document, clazz, new Vstream<T>());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 将xml文件转换为java对象
	 * 
	 * @param xmlFile
	 *            xml文件
	 * @param clazz
	 *            类型
	 * @return java对象
	 */
	public static <T> T xml2Object(File xmlFile, Class<T> clazz) {
		Assert.notNull(xmlFile, "xml文件不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		FileInputStream fis = null;
		try {
			// The stream is handed on to the stream overload and closed afterwards. A missing file
			// becomes IllegalArgumentException carrying the absolute path.
			fis = new FileInputStream(xmlFile);
			return xml2Object(fis, clazz);
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException("xml文件[" + xmlFile.getAbsolutePath() + "]不存在!");
		} finally {
			IOUtils.close(fis);
		}
	}

	/**
	 * 将输入流转换为java对象
	 * 
	 * @param inputStream
	 *            输入流
	 * @param clazz
	 *            类型
	 * @return java对象
	 */
	public static <T> T xml2Object(InputStream inputStream, Class<T> clazz) {
		Assert.notNull(inputStream, "输入流不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		SAXReader saxReader = createSaxReader();
		try {
			// A DocumentException, raised for unreadable or malformed XML, becomes an
			// IllegalStateException. Runtime exceptions from mapping pass through unwrapped.
			Document document = saxReader.read(inputStream);
			return xml2Object(document, clazz, new Vstream<T>());
		} catch (DocumentException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将xml内容转换为java对象
	 * 
	 * @param xmlContent
	 *            xml内容
	 * @param clazz
	 *            类型
	 * @return java对象
	 */
	public static <T> T xml2Object(String xmlContent, Class<T> clazz, VSConfig<T> vsConfig) {
		Assert.notNull(xmlContent, "xml内容不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		try {
			Document document = createSaxReader().read(new StringReader(xmlContent));
			// The config's Vstream is used as it stands, so aliases, date format and callback set
			// on vsConfig before this call take effect. vsConfig must be non-null, since
			// getVstream is called on it.
			return xml2Object(document, clazz, vsConfig.getVstream());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 将xml文件转换为java对象
	 * 
	 * @param xmlFile
	 *            xml文件
	 * @param clazz
	 *            类型
	 * @return java对象
	 */
	public static <T> T xml2Object(File xmlFile, Class<T> clazz, VSConfig<T> vsConfig) {
		Assert.notNull(xmlFile, "xml文件不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(xmlFile);
			// Hands the open stream to the stream overload with the same config. The stream is
			// closed in finally even when mapping fails.
			return xml2Object(fis, clazz, vsConfig);
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException("xml文件[" + xmlFile.getAbsolutePath() + "]不存在!");
		} finally {
			IOUtils.close(fis);
		}
	}

	/**
	 * 将输入流转换为java对象
	 * 
	 * @param inputStream
	 *            输入流
	 * @param clazz
	 *            类型
	 * @return java对象
	 */
	public static <T> T xml2Object(InputStream inputStream, Class<T> clazz, VSConfig<T> vsConfig) {
		Assert.notNull(inputStream, "输入流不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		SAXReader saxReader = createSaxReader();
		try {
			Document document = saxReader.read(inputStream);
			return xml2Object(document, clazz, vsConfig.getVstream());
		} catch (DocumentException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将document转换为java对象
	 * 
	 * @param clazz
	 * 
	 * @return java对象
	 */
	private static <T> T xml2Object(Document document, Class<T> clazz, Vstream<T> vstream) {
		Element root = document.getRootElement();
		// The element name is the class's simple name run through the naming strategy, replaced by
		// the class alias when one is set. For example, OrderInfo under CAMEL gives orderInfo, and
		// setClassAlias(OrderInfo.class, "order") makes it order.
		String elementName = vstream.getNamingStrategy().translateName(clazz);
		String alias = vstream.getClassAlias(clazz);
		if (alias != null) {
			elementName = alias;
		}
		// Only direct children of the root are searched and the first match is taken, so the root
		// element itself is never mapped. For example, <orders><orderInfo>…</orderInfo></orders>
		// maps the orderInfo child.
		Element beanElement = root.element(elementName);
		// A missing child is not an error: it is logged and null goes back to the caller.
		if (beanElement == null) {
			logger.error("没有与类型[" + clazz + "]匹配的Xml元素!");
			return null;
		}
		return vstream.fromXML(beanElement, clazz);
	}

	/**
	 * 将xml内容转换为java对象集合
	 * 
	 * @param xmlContent
	 *            xml内容
	 * @param clazz
	 *            类型
	 * 
	 * @return java对象集合
	 */
	public static <T> List<T> xml2Collection(String xmlContent, Class<T> clazz) {
		Assert.notNull(xmlContent, "xml内容不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		try {
			// Only a DocumentException is caught here, and it becomes an IllegalStateException.
			// Failures while mapping propagate as they are, unlike in the single-object string
			// variant.
			Document document = createSaxReader().read(new StringReader(xmlContent));
			return xml2Collection(document, clazz, new Vstream<T>());
		} catch (DocumentException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将xml文件转换为java对象集合
	 * 
	 * @param xmlFile
	 *            xml文件
	 * @param clazz
	 *            类型
	 * 
	 * @return java对象集合
	 */
	public static <T> List<T> xml2Collection(File xmlFile, Class<T> clazz) {
		Assert.notNull(xmlFile, "xml文件不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(xmlFile);
			// Opens the file and hands it to the stream overload; the stream is closed in finally.
			return xml2Collection(fis, clazz);
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException("xml文件[" + xmlFile.getAbsolutePath() + "]不存在!");
		} finally {
			IOUtils.close(fis);
		}
	}

	/**
	 * 将输入流转换为java对象集合
	 * 
	 * @param inputStream
	 *            输入流
	 * @param clazz
	 *            类型
	 * 
	 * @return java对象集合
	 */
	public static <T> List<T> xml2Collection(InputStream inputStream, Class<T> clazz) {
		Assert.notNull(inputStream, "输入流不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		SAXReader saxReader = createSaxReader();
		try {
			Document document = saxReader.read(inputStream);
			return xml2Collection(document, clazz, new Vstream<T>());
		} catch (DocumentException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将xml内容转换为java对象集合
	 * 
	 * @param xmlContent
	 *            xml内容
	 * @param clazz
	 *            类型
	 * 
	 * @return java对象集合
	 */
	public static <T> List<T> xml2Collection(String xmlContent, Class<T> clazz, VSConfig<T> vsConfig) {
		Assert.notNull(xmlContent, "xml内容不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		try {
			Document document = createSaxReader().read(new StringReader(xmlContent));
			return xml2Collection(document, clazz, vsConfig.getVstream());
		} catch (DocumentException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将xml文件转换为java对象集合
	 * 
	 * @param xmlFile
	 *            xml文件
	 * @param clazz
	 *            类型
	 * 
	 * @return java对象集合
	 */
	public static <T> List<T> xml2Collection(File xmlFile, Class<T> clazz, VSConfig<T> vsConfig) {
		Assert.notNull(xmlFile, "xml文件不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(xmlFile);
			return xml2Collection(fis, clazz, vsConfig);
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException("xml文件[" + xmlFile.getAbsolutePath() + "]不存在!");
		} finally {
			IOUtils.close(fis);
		}
	}

	/**
	 * 将输入流转换为java对象集合
	 * 
	 * @param inputStream
	 *            输入流
	 * @param clazz
	 *            类型
	 * 
	 * @return java对象集合
	 */
	public static <T> List<T> xml2Collection(InputStream inputStream, Class<T> clazz, VSConfig<T> vsConfig) {
		Assert.notNull(inputStream, "输入流不能为null!");
		Assert.notNull(clazz, "clazz不能为null!");
		SAXReader saxReader = createSaxReader();
		try {
			Document document = saxReader.read(inputStream);
			return xml2Collection(document, clazz, vsConfig.getVstream());
		} catch (DocumentException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 将document转换为java对象集合
	 * 
	 * @param document
	 * @param clazz
	 * 
	 * @return java对象集合
	 */
	private static <T> List<T> xml2Collection(Document document, Class<T> clazz, Vstream<T> vstream) {
		Element root = document.getRootElement();
		String elementName = vstream.getNamingStrategy().translateName(clazz);
		String alias = vstream.getClassAlias(clazz);
		if (alias != null) {
			elementName = alias;
		}
		// root.elements gives every direct child with that name, in document order, and ignores
		// other children. For example, <list><item/><note/><item/></list> yields the two item
		// elements.
		@SuppressWarnings("unchecked")
		List<Element> beanElements = root.elements(elementName);
		if (beanElements == null) {
			logger.error("没有与类型[" + clazz + "]匹配的Xml元素!");
			return null;
		}
		// The matched elements go to Vstream.fromXML together, and its list is returned as it is.
		return vstream.fromXML(beanElements, clazz);
	}

	/**
	 * 创建不加载外部实体的SAXReader
	 * 
	 * @return SAXReader
	 */
	private static SAXReader createSaxReader() {
		// A new reader per call, so no parser instance is shared between calls or threads.
		SAXReader saxReader = new SAXReader();
		try {
			// These features stop the parser from fetching external general entities, external
			// parameter entities and external DTDs while reading. The last key is an Apache Xerces
			// feature, and a parser that does not know a feature throws SAXException.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// If a feature can't be set, a warning is logged and the reader is still returned,
			// with that parser's default entity handling.
			logger.warn("无法禁用xml外部实体!", e);
		}
		return saxReader;
	}

	/**
	 * 构造函数
	 */
	private XmlUtils() {
	}
}
