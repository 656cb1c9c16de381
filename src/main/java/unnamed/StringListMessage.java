/*
 * Protobuf-style message holding a repeated list of byte strings in items, plus unrecognized
 * fields kept in unknownFields. The parsing constructor fills items from a stream, f writes each
 * element as field 1 with wire type 2 and then the unknown fields, and c computes and caches the
 * size of that output.
 */
package unnamed;

import java.io.IOException;

public final class StringListMessage extends k74
{
	public static final ParserFactory PARSER = new ParserFactory((byte) 21);
	public static final StringListMessage DEFAULT_INSTANCE;
	public final gz0 unknownFields;
	public v16 items;

	@Override
	public final boolean a()
	{
		// -1 means not yet checked; no field is required, so the first call caches 1 and every
		// call returns true.
		byte b = this.memoizedIsInitialized;
		if (b == 1)
			return true;
		else if (b == 0)
			return false;

		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final int c()
	{
		// -1 marks the size as not computed; once set it is reused, so items must not change after
		// the first call.
		int memoized = this.memoizedSerializedSize;
		if (memoized != -1)
			return memoized;

		int size = 0;
		int i = 0;
		while (true)
		{
			v16 list = this.items;
			if (i >= list.size())
			{
				break;
			}
			// Each element costs its length prefix plus its bytes; with no items the total is just
			// unknownFields.size().
			gz0 byteString = list.m(i);
			int lengthSize = ig1.g(byteString.size());
			size += lengthSize + byteString.size();
			i++;
		}
		// one tag byte per element
		size += this.items.size();

		return this.memoizedSerializedSize = size + this.unknownFields.size();
	}

	@Override
	public final z64 d()
	{
		SingleOfBuilder singleOfBuilder = new SingleOfBuilder((byte) 3);
		singleOfBuilder.items = t16.b;

		return singleOfBuilder;
	}

	@Override
	public final z64 e()
	{
		SingleOfBuilder singleOfBuilder = new SingleOfBuilder((byte) 3);
		singleOfBuilder.items = t16.b;

		singleOfBuilder.mergeFrom(this);

		return singleOfBuilder;
	}

	@Override
	public final void f(ig1 output)
	{
		c();

		for (int i = 0; i < this.items.size(); i++)
		{
			gz0 byteString = this.items.m(i);
			output.D(1, 2);
			output.B(byteString.size());
			output.x(byteString);
		}

		output.x(unknownFields);
	}

	public StringListMessage()
	{
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;

		this.unknownFields = gz0.a;
	}

	public StringListMessage(SingleOfBuilder builder)
	{
		this.memoizedIsInitialized = -1;
		this.memoizedSerializedSize = -1;

		this.unknownFields = builder.unknownFields;
	}

	public byte memoizedIsInitialized = -1;
	public int memoizedSerializedSize = -1;

	public StringListMessage(zf1 input)
	{
		try
		{
			this.memoizedIsInitialized = -1;
			this.memoizedSerializedSize = -1;

			// Starts at the shared t16.b value; the first element swaps in a fresh t16, tracked by
			// mutable, so the shared value is never appended to.
			this.items = t16.b;

			ez0 output = new ez0();
			ig1 codedOutputStream = ig1.l(output, 1);

			boolean mutable = false;
			boolean done = false;

			try
			{
				while (!done)
				{
					try
					{
						// 0 ends parsing; 10, which is (1 << 3) | 2 for field 1 length-delimited,
						// appends one element; any other value goes to q with the unknown-field
						// stream, and a false return also ends parsing.
						int n = input.n();

						if (n == 0)
						{
							done = true;
						}
						else if (n != 10)
						{
							if (!input.q(n, codedOutputStream))
							{
								done = true;
							}
						}
						else
						{
							b86 f = input.f();
							if (!mutable)
							{
								this.items = new t16();
								mutable = true;
							}
							this.items.o(f);
						}
					}
					catch (sb5 e)
					{
						// The partially parsed message is attached before rethrowing; IOExceptions
						// are wrapped into sb5 the same way.
						e.a = this;
						throw e;
					}
					catch (IOException e2)
					{
						sb5 e3 = new sb5(e2.getMessage());
						e3.a = this;
						throw e3;
					}
				}
			}
			finally
			{
				// Runs on success and on failure, so items and unknownFields hold whatever was
				// read so far; only a list this constructor created goes through n().
				if (mutable)
				{
					this.items = this.items.n();
				}

				try
				{
					codedOutputStream.p();
				}
				catch (IOException ignored)
				{
				}
				finally
				{
					this.unknownFields = output.i();
				}
			}
		}
		catch (Throwable th)
		{
			// rethrow casts to an erased type parameter, so checked exceptions leave without a
			// throws clause.
			throw rethrow(th);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T
	{
		throw (T) th;
	}

	static
	{
		// The no-argument constructor leaves items unset, so the default instance gets it here.
		DEFAULT_INSTANCE = new StringListMessage();
		DEFAULT_INSTANCE.items = t16.b;
	}
}
