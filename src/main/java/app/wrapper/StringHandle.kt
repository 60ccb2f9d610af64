/*
 * Wraps a Handle so instances compare, hash and print by its text. Equal texts give equal hash
 * codes, as HashMap needs. The String constructor builds the Handle through HandleFactory.
 */
package app.wrapper

/**
 * Wraps a [Handle]; two instances are equal when their texts are equal.
 */
class StringHandle(private val value: Handle) {

    fun getValue(): Handle {
        return value
    }

    val text: String
        get() = value.text

    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (other !is StringHandle)
            return false
        return if (this === other) true else this.text == other.text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return text
    }

    constructor(value: String) : this(HandleFactory.getInstance().create(value))

    companion object
}
