/*
 * Two-value tuple with value equality over both members and a matching hash, so it can serve as a
 * composite map key.
 */
package com.aspose.tasks;

final class Pair<T1, T2>
{
    public Pair(T1 p1, T2 p2)
    {
        setFirst(p1);
        setSecond(p2);
    }

    static int combineHash(int v1, int v2)
    {
        // Computes v1 * 33 xor v2; for example 2 and 1 give (64 + 2) ^ 1 = 67.
        return ((v1 << 5) + v1) ^ v2;
    }

    @Override
    public boolean equals(Object obj)
    {
        Pair other = (Pair) (!(obj instanceof Pair) ? null : obj);
        if (other != null)
        {
            if (other == this)
                return true;


            return (getFirst().equals(other.getFirst()) && getSecond().equals(other.getSecond()));
        }


        return false;
    }

    private T1 first;

    public final T1 getFirst()
    {
        return first;
    }

    void setFirst(T1 value)
    {
        first = value;
    }

    private T2 second;

    public final T2 getSecond()
    {
        return second;
    }

    void setSecond(T2 value)
    {
        second = value;
    }

    @Override
    public int hashCode()
    {
        // Null members hash as 0.
        int h1 = getFirst() != null ? getFirst().hashCode() : 0;
        int h2 = getSecond() != null ? getSecond().hashCode() : 0;
        return combineHash(h1, h2);
    }
}
