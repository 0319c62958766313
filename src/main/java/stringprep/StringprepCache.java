package stringprep;

import org.jxmpp.stringprep.simple.SimpleXmppStringprep;
import org.jxmpp.util.cache.Cache;
import org.jxmpp.stringprep.XmppStringprepException;
import org.jxmpp.util.cache.LruCache;

/**
 * Stringprep cache.
 *
 * This class allows to cache some String Preparation (aka Stringprep) related method calls.
 */
public class StringprepCache
{
	/**
	 * Runs StringprepData.setup() once, when the class is first initialized, before any prep call
	 * can run.
	 */
	static
	{
		SimpleXmppStringprep.setup();
	}

	/**
	 * Stringprep provider.
	 */
	private static StringprepProvider provider;

	/**
	 * Each profile gets its own cache of up to 100 entries, because one input can prepare
	 * differently under nodeprep, resourceprep and nameprep.
	 */
	private static final Cache<String, String> nodePrepCache = new LruCache<>(100);
	private static final Cache<String, String> resourcePrepCache = new LruCache<>(100);
	private static final Cache<String, String> domainPrepCache = new LruCache<>(100);

	/**
	 * Caches the results of nodeprep calls.
	 */
	public static String nodePrep(String string) throws XmppStringprepException
	{
		// With no provider set, the input comes back unchanged: no empty check, no caching, no
		// exception.
		if (provider == null)
		{
			return string;
		}
		// Rejects "" with XmppStringprepException; a null string fails here with a
		// NullPointerException.
		checkNotEmpty(string);
		Cache<String, String> cache = nodePrepCache;
		String result = cache.lookup(string);
		if (null != result)
			return result;
		// If the provider throws, nothing is cached and the exception reaches the caller.
		result = provider.nodeprep(string);
		cache.put(string, result);
		return result;
	}

	/**
	 * Caches the results of resourceprep calls.
	 */
	public static String resourcePrep(String string) throws XmppStringprepException
	{
		if (provider == null)
		{
			return string;
		}
		checkNotEmpty(string);
		Cache<String, String> cache = resourcePrepCache;
		String result = cache.lookup(string);
		if (null != result)
			return result;
		result = provider.resourceprep(string);
		cache.put(string, result);
		return result;
	}

	/**
	 * Caches the results of nameprep calls on domains.
	 */
	public static String domainPrep(String string) throws XmppStringprepException
	{
		if (provider == null)
		{
			return string;
		}
		checkNotEmpty(string);
		Cache<String, String> cache = domainPrepCache;
		String result = cache.lookup(string);
		if (null != result)
			return result;
		result = provider.nameprep(string);
		cache.put(string, result);
		return result;
	}

	private static void checkNotEmpty(String s) throws XmppStringprepException
	{
		if (s.length() == 0)
			throw new XmppStringprepException(s, "Argument can't be the empty string");
	}

	/**
	 * Set a new Stringprep provider. A provider is responsible for performing transformations on a string according to
	 * the rules specified by a Stringprep profile.
	 *
	 * @param newProvider
	 *            the provider.
	 * @see StringprepProvider
	 */
	public static void setProvider(StringprepProvider newProvider)
	{
		provider = newProvider;
	}
}
