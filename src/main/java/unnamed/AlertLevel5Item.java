/*
 * Immutable Payload wrapper around one TipInfo, with equality, hash and string form all taken from
 * that value; a null data makes equals and hashCode throw.
 */
package unnamed;

public final class AlertLevel5Item implements Payload
{
	public final TipInfo data;

	public AlertLevel5Item(TipInfo data)
	{
		this.data = data;
	}

	@Override
	public final boolean equals(Object other)
	{
		// The same reference is equal without touching data; otherwise only another
		// AlertLevel5Item with equal data matches.
		if (this != other)
		{
			if (other instanceof AlertLevel5Item)
			{
				AlertLevel5Item alertLevel5Item = (AlertLevel5Item)other;
				if (this.data.equals(alertLevel5Item.data))
					return true;
			}
			return false;

		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		int hashCode = this.data.hashCode();
		return hashCode;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder("AlertLevel5Item(data=");
		builder.append(this.data);
		builder.append(")");
		return builder.toString();
	}
}
