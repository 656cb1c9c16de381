/*
 * Unchecked exception carrying an int code; equals, hashCode and toString use only that code, so
 * two instances with the same code compare equal.
 */
package unnamed;

public final class AudioRecordException extends RuntimeException
{
	public final int code;

	public AudioRecordException(int code)
	{
		this.code = code;
	}

	@Override
	public final boolean equals(Object other)
	{
		if(this == other) return true;
		if(!(other instanceof AudioRecordException)) return false;
		AudioRecordException that = (AudioRecordException) other;
		return code == that.code;
	}

	@Override
	public final int hashCode()
	{
		return Integer.hashCode(code);
	}

	@Override
	public final String toString()
	{
		return StringFormat.format("AudioRecordException(code=", code, ")");
	}
}
