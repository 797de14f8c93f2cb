/*
 * Text input with autocomplete in which each tagged user is a UserSpan marker over their display
 * name, plus a colour span. Picking a completion removes the typed word and appends the name with
 * separators, and getRichMedia later cuts the text into plain-text chunks and user-key chunks. The
 * TextWatcher and selection hooks share flags. An edit or touch clears textStable. While it is
 * cleared, a caret or selection touching a tag is widened to cover the tag and highlight it, and
 * an edit that overlaps a tag turns it back into plain text. Each text change recomputes the
 * trimmed length and reports the counter and validity to the Listener.
 */
package com.elrefen.messenger.ui.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elrefen.messenger.R;
import com.elrefen.messenger.richmedia.RichMediaContent;
import com.elrefen.messenger.richmedia.RichMediaStrChunk;
import com.elrefen.messenger.richmedia.RichMediaUserChunk;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.BaseAutoCompleteEditText;
import unnamed.MessagePart;
import unnamed.TaggableUser;
import unnamed.TextChecks;

public class RichMediaEditText extends BaseAutoCompleteEditText implements TextWatcher {

  public interface Listener {
    void onCounterChanged(boolean isVisible, int remainingCharacters);

    void onValidityChanged(boolean isValid);
  }

  private boolean showCounter = false;
  /**
   * Trimmed length at which onCounterChanged starts reporting the counter as visible.
   */
  private int showCounterFrom = 0;
  private int minCharacter = 0;
  private int maxCharacter = Integer.MAX_VALUE;
  private boolean overLimit = false;
  private boolean belowMinimum = true;
  private Listener listener = null;
  /**
   * Starts false, so the first valid state fires onValidityChanged(true).
   */
  private boolean wasValid = false;
  /**
   * Set while insertUser edits the text, so the watcher neither strips tags nor marks the text
   * unstable.
   */
  private boolean inserting = false;
  /**
   * Moving the selection calls onSelectionChanged again; this flag stops that nested call from
   * adjusting a second time.
   */
  private boolean adjustingSelection = false;
  /**
   * Set when an edit stripped a tag; afterTextChanged then drops one trailing space.
   */
  private boolean trailingSpacePending = false;

  static final String WITHESPACE_STRING = " ";

  /**
   * False from an edit or touch until the end of afterTextChanged; selection widening only happens
   * while it is false.
   */
  private boolean textStable = true;
  /**
   * Tags currently highlighted, kept so the next adjustment can unhighlight them; the list is
   * created on first use.
   */
  private List<UserSpan> selectedSpans;
  private int highlightColor;

  public RichMediaEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
    addTextChangedListener(this);
  }

  public RichMediaEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
    addTextChangedListener(this);
    getText();
  }

  public RichMediaEditText(Context context) {
    this(context, null);
  }

  /**
   * Walks the tag spans in the order getSpans returns them, emitting the plain text before each
   * tag and then the tag's user key. For example, "hi Ann ok" with a tag on "Ann" (3..6) gives "hi
   * ", the key, then " ok".
   */
  public List<MessagePart> getRichMedia() {

    List<MessagePart> rmcList = new LinkedList<MessagePart>();

    String text = getText().toString();
    Spannable spanned = getText();

    UserSpan[] spans;
    int start, end;
    int last = 0;

    spans = spanned.getSpans(0, getText().length(), UserSpan.class);

    for (UserSpan span : spans) {
      start = spanned.getSpanStart(span);
      end = spanned.getSpanEnd(span);

      // Adjacent tags produce no empty chunk between them.
      if (start - last > 0)
        rmcList.add(new RichMediaStrChunk(text.substring(last, start)));
      rmcList.add(new RichMediaUserChunk(span.getKey()));
      last = end;
    }

    if (last < spanned.length()) {
      rmcList.add(new RichMediaStrChunk(text.substring(last, spanned.length())));
    }

    return rmcList;
  }

  public void setListener(Listener newListener) {
    this.listener = newListener;
  }

  public int getMaxCharacter() {
    return maxCharacter;
  }

  public void setMaxCharacter(int max) {
    maxCharacter = max;
    refreshCounter();
  }

  /**
   * Text made only of whitespace counts as empty.
   */
  public boolean hasText() {
    return TextChecks.isNotEmpty(getText().toString().trim());
  }

  private boolean isBelowMinimum() {
    return belowMinimum;
  }

  public boolean isOverLimit() {
    return overLimit;
  }

  public RichMediaContent getRichMediaContent() {
    return new RichMediaContent(getRichMedia(), getContents());
  }

  public String getContents() {
    return getText().toString();
  }

  public void setShowCounter(boolean show) {
    showCounter = show;
  }

  public int getShowCounterFrom() {
    return showCounterFrom;
  }

  public void setShowCounterFrom(int characters) {
    showCounterFrom = characters;
  }

  /**
   * Appends the tag at the end of the text whatever the caret position, moves the caret past it
   * and clears any highlight. inserting stays true throughout, so these edits strip no tags.
   */
  public void insertUser(TaggableUser user) {
    inserting = true;
    Editable editableText = getText();
    appendUser(editableText, user);
    setSelection(editableText.length());
    clearSelectedSpans(editableText);
    inserting = false;
  }

  /**
   * Keys follow getSpans order, and a user tagged twice appears twice.
   */
  public List<String> getUsers() {
    ArrayList<String> userList = new ArrayList<String>();
    Editable editableText = getText();
    if (editableText != null) {
      UserSpan[] userSpanArray = editableText.getSpans(0, getText().length(), UserSpan.class);
      if (userSpanArray != null) {
        for (UserSpan userSpan : userSpanArray) {
          userList.add(userSpan.getKey());
        }
      }
    }
    return userList;
  }

  public void refreshCounter() {
    updateCounter();
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    adjustSelection(selStart, selEnd);
  }

  @Override
  public void afterTextChanged(Editable text) {
    // The flag is cleared before deleting, because the delete re-enters this watcher; this way
    // only one space is removed.
    if (trailingSpacePending) {
      trailingSpacePending = false;
      if (text.toString().endsWith(WITHESPACE_STRING)) {
        text.delete(text.length() - 1, text.length());
      }
    }

    updateCounter();

    // Re-checks the caret against the tags while textStable is still false.
    adjustSelection(Selection.getSelectionStart(text), Selection.getSelectionEnd(text));

    textStable = true;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (!inserting) {
      textStable = false;
      if (!(count == 0 && after == 0)) {
        // A deletion or replacement that overlaps a tag removes the tag's spans but keeps the
        // name's characters as plain text.
        if (count > 0) {
          Editable text = getText();
          UserSpan[] spans = text.getSpans(start, start + count, UserSpan.class);

          if (spans != null && spans.length > 0) {
            for (final UserSpan span : spans) {
              removeUserSpan(text, span);
            }
            trailingSpacePending = true;
          }
        }
      }
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Does nothing unless an edit or touch is in progress. For a caret, the search starts one
   * character back so that a tag ending right at the caret is found. For example, with the caret
   * at 3 after the tag "Ann" (0..3), it searches 2..3, finds the tag and selects 0..3.
   */
  private void adjustSelection(int selStart, int selEnd) {
    if (!textStable && !inserting && selStart != -1 && selEnd != -1 && !adjustingSelection) {
      int start = selStart <= selEnd ? selStart : selEnd;
      int end = selStart <= selEnd ? selEnd : selStart;

      if (selEnd == selStart && start > 0) {
        start--;
      }

      Editable text = getText();

      clearSelectedSpans(text);

      UserSpan[] spans = text.getSpans(start, end, UserSpan.class);

      if (spans.length > 0) {
        highlightSpans(text, spans);
        updateSelectionRange(spans, text, selStart, selEnd);

        // When the selection reaches the end of the text, a space is appended after the tag.
        if (selEnd == getText().length()) {
          getText().append(" ");
        }
      }
    }
  }

  /**
   * Widens the selection to cover both the old selection and the range from the first tag's start
   * to the last tag's end. For a caret, the anchor goes to the end and the moving edge goes to the
   * start. For a range, the anchor goes to the start and the moving edge to the end.
   */
  void updateSelectionRange(UserSpan[] spans, Editable text, int selStart, int selEnd) {
    boolean isCursor = (selStart == selEnd);

    int spanStart = text.getSpanStart(spans[0]);
    int spanEnd = text.getSpanEnd(spans[spans.length - 1]);

    int newStart = spanStart < selStart ? spanStart : selStart;
    int newEnd = spanEnd > selEnd ? spanEnd : selEnd;

    adjustingSelection = true;
    if (isCursor) {
      Selection.setSelection(text, newEnd);
      Selection.extendSelection(text, newStart);
    } else {
      Selection.setSelection(text, newStart);
      Selection.extendSelection(text, newEnd);
    }
    adjustingSelection = false;
  }

  private List<UserSpan> getSelectedSpans() {
    if (selectedSpans == null)
      selectedSpans = new ArrayList<UserSpan>();
    return selectedSpans;
  }

  private void appendUser(Editable editableText, TaggableUser user) {
    new UserSpan(user).insertInto(editableText);
  }

  private void removeUserSpan(Editable editableText, UserSpan span) {
    span.unhighlight(editableText);
    span.removeFrom(editableText, false);
  }

  private void clearSelectedSpans(Spannable spannable) {
    for (UserSpan span : getSelectedSpans()) {
      span.unhighlight(spannable);
    }
    getSelectedSpans().clear();
  }

  private void highlightSpans(Spannable spannable, UserSpan[] spans) {
    for (UserSpan span : spans) {
      span.highlight(spannable);
      getSelectedSpans().add(span);
    }
  }

  /**
   * Marker attached to the text over a tagged display name. Its span range is where the tag lives.
   * It owns the colour span and, while selected, a background highlight span.
   */
  class UserSpan {
    private String userId;
    private String text;
    private Object highlightSpan = null;
    private ForegroundColorSpan colorSpan = null;
    private TaggableUser user;

    UserSpan(TaggableUser user) {
      super();
      userId = user.getUserId();
      text = user.getDisplayName();
      this.user = user;
      // Text color resource for the user chunk
      colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(2131689691));
    }

    String getKey() {
      return userId;
    }

    private void highlight(Spannable spannable) {
      int start = spannable.getSpanStart(this);
      int end = spannable.getSpanEnd(this);
      // A new background span is made on each call and kept so that unhighlight can remove it.
      highlightSpan = new BackgroundColorSpan(highlightColor);
      spannable.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void unhighlight(Spannable spannable) {
      spannable.removeSpan(highlightSpan);
    }

    /**
     * Prepares the end of the text before a name is appended. Empty text gets nothing and a
     * trailing comma gets a space. A trailing space after a tag becomes ", ", and text with a tag
     * near its end gets ", ". Other text gets a space. For example, "Ann " with Ann tagged becomes
     * "Ann, ", and the next insert yields "Ann, Bob ".
     */
    private void insertSeparator(Editable editableText) {
      if (editableText.length() != 0) {
        if (editableText.toString().endsWith(",")) {
          editableText.append(WITHESPACE_STRING);
        } else if (editableText.toString().endsWith(WITHESPACE_STRING)) {
          UserSpan[] spans =
              editableText.getSpans(editableText.length() - 2, editableText.length() - 1, UserSpan.class);
          if (spans.length > 0) {
            editableText.replace(editableText.length() - 1, editableText.length(), ", ");
          }
        } else {
          UserSpan[] spans =
              editableText.getSpans(editableText.length() - 2, editableText.length() - 1, UserSpan.class);
          if (spans.length > 0) {
            editableText.append(", ");
          } else {
            editableText.append(WITHESPACE_STRING);
          }
        }
      }
    }

    /**
     * Both spans are exclusive at each edge, so text typed right before or after the name does not
     * join the tag.
     */
    public void insertInto(Editable editableText) {
      insertSeparator(editableText);

      int start = editableText.length();
      int end = start + text.length();

      editableText.append(text);
      editableText.setSpan(this, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      editableText.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      editableText.append(WITHESPACE_STRING);
    }

    /**
     * Returns the length of stringToMatch if the text holds it exactly at start, otherwise 0; it
     * never reads past the end.
     */
    private int matchLength(Editable editableText, int start, String stringToMatch) {
      int result = 0;
      int end = start + stringToMatch.length();
      if (end <= editableText.length()
          && stringToMatch.equals(editableText.toString().substring(start, end))) {
        result = stringToMatch.length();
      }
      return result;
    }

    /**
     * With deleteText, removes the name plus a following ", " and then a following space. For
     * example, "Ann, Bob " with Ann at 0..3 deletes 0..5 and leaves "Bob ". Without deleteText,
     * only the spans go and the characters remain.
     */
    public void removeFrom(Editable editableText, boolean deleteText) {
      int start = editableText.getSpanStart(this);
      int end = editableText.getSpanEnd(this);
      editableText.removeSpan(colorSpan);
      if (deleteText) {
        int offset = end + matchLength(editableText, end, ", ");
        end = offset + matchLength(editableText, offset, WITHESPACE_STRING);
        editableText.delete(start, end);
      }
      editableText.removeSpan(this);

    }

    @Override
    public String toString() {
      return "UserSpan[ " + userId + ", '" + text + "' ]";
    }
  }

  /**
   * Styleable indexes 0 to 3 are the show-counter flag, the counter threshold, the minimum and the
   * maximum. When attributes are present but no minimum is set, minCharacter becomes
   * Integer.MIN_VALUE, so no minimum applies.
   */
  private void initAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RichMediaEditText);

      showCounter = a.getBoolean(0, false);
      showCounterFrom = a.getInt(1, 0);
      minCharacter = a.getInt(2, Integer.MIN_VALUE);
      maxCharacter = a.getInt(3, Integer.MAX_VALUE);

      a.recycle();
    }

    setCompletionListener(new CustomAutoCompleteTextView.CompletionListener() {
      @Override
      public void onCompletionItemSelected(Object item, int position) {
        TaggableUser user = (TaggableUser) item;
        Editable editable = getText();
        // The last run of word characters is taken as what the user typed. For example, "hi jo"
        // gives "jo", so "hi " stays in front of the inserted name.
        String[] filterList = editable.toString().split("\\W+");
        String filter = filterList[filterList.length - 1];

        int editableLength = editable.length();
        editable.delete(editableLength - filter.length(), editableLength);
        insertUser(user);
      }
    });

    // Background color resource for a selected user chunk
    highlightColor = getResources().getColor(2131689570);
  }

  /**
   * Counts trimmed characters. For example, a maximum of 10 with " hello " gives 5 counted and 5
   * remaining. Validity needs non-blank text that is within both the minimum and the maximum.
   * onValidityChanged fires only when validity changes, while onCounterChanged fires on every
   * call.
   */
  private void updateCounter() {
    int numCharacters = getText().toString().trim().length();
    int remainingChars = maxCharacter - numCharacters;

    belowMinimum = numCharacters < minCharacter;
    overLimit = remainingChars < 0;

    boolean isValid = hasText() && !isBelowMinimum() && !isOverLimit();

    if (wasValid != isValid && listener != null) {
      listener.onValidityChanged(isValid);
    }
    wasValid = isValid;

    if (listener != null) {
      listener.onCounterChanged(numCharacters >= showCounterFrom, remainingChars);
    }
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    setCursorVisible(focused);
  }

  /**
   * Filters on the last word only, the same word the completion listener deletes.
   */
  @Override
  protected void performFiltering(CharSequence text, int keyCode) {
    String filter = text.toString();
    String[] filterList = filter.split("\\W+");
    String finalFilter = filterList[filterList.length - 1];
    super.performFiltering(finalFilter, keyCode);
  }

  /**
   * Filters only when there is a caret at the very end and the text does not end in a non-word
   * character. For example, with a threshold of 2, "hi jo" filters on "jo", while "hi jo " does
   * not filter.
   */
  @Override
  public boolean enoughToFilter() {
    int selectionStart = getSelectionStart();
    if (selectionStart == getSelectionEnd() && selectionStart == getText().length()) {
      String text = getText().toString();
      if (!text.matches(".*\\W+?")) {
        String[] filterList = text.split("\\W+");
        String finalFilter = filterList[filterList.length - 1];
        return finalFilter.length() >= getThreshold();
      }
    }
    return false;
  }

  @Override
  protected void replaceText(CharSequence text) {
    // Do nothing here, completions are inserted by the completion listener.
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A tap can move the caret beside a tag, so marking the text unstable lets the following
    // selection change widen onto that tag.
    textStable = false;
    return super.onTouchEvent(event);
  }
}
