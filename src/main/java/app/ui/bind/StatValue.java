package app.ui.bind;

import app.listeners.ConstantNames;

public final class StatValue
{
	public final Object field;
	public final int type;
	public final String content;
	
	public StatValue(final Object field, final int type, final String content)
	{
		ConstantNames.checkParameter(type, "type");
		w5.k_2.j(content, "content");
		this.field = field;
		this.type = type;
		this.content = content;
	}
	
	/**
	 * Equal when field, type and content all match. field may be null.
	 */
	public @Override final boolean equals(final Object object)
	{
		if (this == object)
			return true;
		
		if (!(object instanceof StatValue))
			return false;
		
		StatValue other = (StatValue)object;
		if (!w5.k_2.b(field, other.field))
			return false;
		
		if (this.type != other.type)
			return false;
		
		if (!w5.k_2.b(this.content, other.content))
			return false;
		
		return true;
	}
	
	public @Override final int hashCode()
	{
		Object value = field;
		// A null field hashes as 0.
		int result = (value != null ? value.hashCode() : 0) * 31;
		// Hashes the ordinal of type (type counts from 1) rather than type itself. Equal types
		// still give equal hashes, so this agrees with equals. content cannot be null here.
		return (type - 1 + result) * 31 + content.hashCode();
	}
	
	public @Override final String toString() { return ConstantNames.appendWithChar(new StringBuilder("StatValue(field=").append(field).append(", type=").append(ConstantNames.filterName(type)).append(", content="), content, ')'); }
}
