/*
 * Collects the text of one menu-like entry and picks out access keys as text is added: runs of
 * letters, digits or ampersands that follow an ampersand. The constructor fixes kind, position and
 * index, which have no public setters. addText, appendChar and trimTrailing then shape the text,
 * and toMenuItem packages the text, the distinct keys and the fixed fields into a FieldDescriptor.
 * Only addText scans for keys.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.ItemList;

class AccessKeyParser implements Renderable
{
    private int index;
    private EncodingEntry kind;
    private int position;
    private final TextBuilder text = new TextBuilder();
    /**
     * Distinct access keys in first-seen order; a key already in the list is not added again.
     */
    private final ItemList<String> mnemonics = new ItemList<String>();

    public AccessKeyParser(EncodingEntry kind, int position, int index)
    {
        this.setKind(kind);

        this.setPosition(position);

        this.setIndex(index);
    }

    /**
     * Scanning state is local to each call, so a key cannot span two addText calls. Example: "Save
     * &As now" appends the whole string, then records "As" when the space ends the run.
     */
    public final void addText(String text)
    {
        this.text.append(text);

        boolean isAccessKey = false;
        TextBuilder accessKeyChars = new TextBuilder(10);

        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);

            // if we locked on amp sign and current char is not: ampersand, letter or digit
            // then access key presentation is over, time to add it to the list.
            if (ch == '&' && !isAccessKey)
                // when ampersand is detected, access key presentation process begins
                isAccessKey = true;
            else if (isAccessKey)
            {
                // Once a key has started, each char goes to handleChar, which either extends the
                // key or stores it and ends it; an ampersand inside a key is kept as part of it.
                isAccessKey = handleChar(ch, accessKeyChars);
            }
        }

        // an access key may run to the end of the text
        if (accessKeyChars.getLength() > 0)
        {
            // For "File &Open" the loop ends with "Open" still pending, and it is stored here.
            String key = accessKeyChars.toString();
            if (!mnemonics.containsItem(key))
            {
                mnemonics.addItem(key);
            }

            accessKeyChars.setLength(0);
        }
    }

    public final void appendChar(char ch)
    {
        this.text.append(ch);
    }

    public final int getIndex()
    {
        return index;
    }

    private void setIndex(int value)
    {
        index = value;
    }

    public final EncodingEntry getKind()
    {
        return kind;
    }

    private void setKind(EncodingEntry value)
    {
        kind = value;
    }

    public final int getPosition()
    {
        return position;
    }

    private void setPosition(int value)
    {
        position = value;
    }

    public final String getText()
    {
        return text.toString();
    }

    /**
     * Built from the current text and key list, so it reflects only what has been added before the
     * call.
     */
    public final FieldDescriptor toMenuItem()
    {
        return new FieldDescriptor(getKind(), getPosition(), text.toString(), new ListAdapter(mnemonics),
                getIndex());
    }

    public final boolean isEmpty()
    {
        return text.getLength() == 0;
    }

    /**
     * Returns true while the key continues and false once a non-key char has stored and cleared
     * it; the caller keeps the result as its in-key flag, so the next ampersand starts a fresh
     * key.
     */
    private boolean handleChar(char ch, TextBuilder accessKeyChars)
    {
        // access key might be made only from letter, digit or ampersand
        if (CharUtil.isLetter(ch) || (CharUtil.isDigit(ch)) ||
                (ch == '&'))
        {
            accessKeyChars.append(ch);
            return true;
        }
        else
        {
            String key = accessKeyChars.toString();
            if (!mnemonics.containsItem(key))
            {
                mnemonics.addItem(key);
            }

            accessKeyChars.setLength(0);
        }

        return false;
    }

    @Override
    public String toString()
    {
        return StringDecoder.decode(new byte[]{}) + text;
    }

    /**
     * Removes at most one trailing occurrence of ch; empty text or a different last char leaves
     * the text as it is.
     */
    public final void trimTrailing(char ch)
    {
        if (text.getLength() > 0 && text.charAt(text.getLength() - 1) == ch)
            text.setLength(text.getLength() - 1);
    }
}
