package stringprep;

import org.jxmpp.stringprep.XmppStringprepException;

/**
 * Installed through StringprepCache.setProvider. StringprepCache passes only non-empty strings and
 * caches each result keyed by its input, so the same input must always yield the same output for
 * the cache to stay correct.
 */
public interface StringprepProvider
{

	/**
	 * Apply the {@code nodeprep} stringprep profile to the specified String.
	 *
	 * @param s
	 *            the String you wish to transform to the {@code nodeprep} profile.
	 * @return A String prepared according to the {@code nodeprep} profile.
	 * @throws XmppStringprepException
	 *             if the String is not of valid format.
	 */
	public abstract String nodeprep(String s) throws XmppStringprepException;

	/**
	 * Apply the {@code nameprep} stringprep profile to the specified String.
	 *
	 * @param s
	 *            the String you wish to transform to the {@code nameprep} profile.
	 * @return A String prepared according to the {@code nameprep} profile.
	 * @throws XmppStringprepException
	 *             if the String is not of valid format.
	 */
	public abstract String nameprep(String s) throws XmppStringprepException;

	/**
	 * Apply the {@code resourceprep} stringprep profile to the specified String.
	 *
	 * @param s
	 *            the String you wish to transform to the {@code resourceprep} profile.
	 * @return A String prepared according to the {@code resourceprep} profile.
	 * @throws XmppStringprepException
	 *             if the String is not of valid format.
	 */
	public abstract String resourceprep(String s) throws XmppStringprepException;
}
