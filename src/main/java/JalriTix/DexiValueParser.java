/*
 * Turns a text into a DexiValue for one scale. Parse trims the text and handles empty and
 * undefined input. For a continuous scale it reads a float value; otherwise ParseIntValues runs
 * the shared tokenizer, checks its counts in ValidateTokens and builds a single value, an
 * interval, a set or a distribution, with ParseAsInt turning each member into a value index. Every
 * failure goes through ParseError, which throws; Parse catches it and keeps the message in fError,
 * so the boolean result, getValue and getError together report the outcome.
 */
package JalriTix;

import TorvaRa.Distribution;
import TorvaRa.Utils;
import TorvaRa.Values;

import RemObjects.Elements.RTL.List;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

public class DexiValueParser {

	String fParseStr;
	/**
	 * Selects how ParseAsInt reads number tokens; only 1 and 2 get special handling, and any other
	 * value reads unquoted tokens as plain numbers first.
	 */
	int fValueType;
	/**
	 * Forwarded to Utils.StrToFlt and FromFltString whenever a float is read.
	 */
	boolean fInvariant;
	/**
	 * Supplies value names, the low and high bounds used by intervals and the bounds check, and
	 * whether the scale is continuous; Parse reports an error while it is null.
	 */
	DexiScale fScale;

	public String getParseStr() {
		return fParseStr;
	}

	public int getValueType() {
		return fValueType;
	}

	public void setValueType(int value) {
		fValueType = value;
	}

	public boolean getInvariant() {
		return fInvariant;
	}

	public void setInvariant(boolean value) {
		fInvariant = value;
	}

	public DexiScale getScale() {
		return fScale;
	}

	public void setScale(DexiScale value) {
		fScale = value;
	}

	DexiValue fValue;

	public DexiValue getValue() {
		return fValue;
	}

	String fError;

	public String getError() {
		return fError;
	}

	/**
	 * Shared across calls to Parse: each Tokenize call refills it, and the Parse methods read its
	 * tokens and counts afterwards, so these hold only for the latest text.
	 */
	DexiValueTokenizer tokenizer = new DexiValueTokenizer();

	protected DexiValueTokenizer getTokenizer() {
		return tokenizer;
	}

	protected void setTokenizer(DexiValueTokenizer value) {
		tokenizer = value;
	}

	/**
	 * Resets the result of the previous parse; the tokenizer is left as is until the next
	 * tokenization refills it.
	 */
	protected void Clear() {
		fParseStr = "";
		fValue = null;
		fError = null;
	}

	/**
	 * Never returns normally, because sneakyThrow raises the EDexiError; callers therefore stop at
	 * the first error and need no return after the call.
	 */
	protected void ParseError(String aErrorMsg) {
		throw sneakyThrow(new EDexiError(aErrorMsg));
	}

	/**
	 * Generic error that names the trimmed text being parsed.
	 */
	protected void ParseError() {
		ParseError(RemObjects.Elements.RTL.String
				.Format(DexiString.SDexiValueParseError, new Object[]{getParseStr()}));
	}

	/**
	 * Rejects token layouts that the shape selection in ParseIntValues cannot read. Interval
	 * operators need exactly two tokens and no delimiters. One interval delimiter needs exactly
	 * three tokens and no member or list delimiters, and two or more interval delimiters fail.
	 * Member delimiters may exceed list delimiters by at most one: one member delimiter with no
	 * list delimiter passes, two fail.
	 */
	protected void ValidateTokens() {
		if (tokenizer.getIntervalOperators()) {
			if (tokenizer.getCount() != 2) {
				ParseError();
			}
			if ((tokenizer.getMemberDelimiters() > 0) ? true : ((tokenizer
					.getIntervalDelimiters() > 0) ? true : (tokenizer
					.getListDelimiters() > 0))) {
				ParseError();
			}
		} else if (tokenizer.getIntervalDelimiters() > 1) {
			ParseError();
		} else if (tokenizer.getIntervalDelimiters() == 1) {
			if (tokenizer.getCount() != 3) {
				ParseError();
			}
			if ((tokenizer.getMemberDelimiters() > 0) ? true : (tokenizer
					.getListDelimiters() > 0)) {
				ParseError();
			}
		}
		if (tokenizer.getMemberDelimiters() > (tokenizer.getListDelimiters() + 1)) {
			ParseError();
		}
	}

	/**
	 * Turns a token into a value index, trying up to three readings in order: a number when the
	 * value type is not 2 and the token is unquoted, then the scale's value name, then a number
	 * again. With value type 1, "3" gives 2. With value type 2, "3" first looks for a value named
	 * 3 and only then reads the number 3. A delimiter token, or text that none of these readings
	 * accepts, raises an error.
	 */
	protected int ParseAsInt(DexiValueToken aToken) {
		int Result = 0;
		if (aToken.getIsDelimiter()) {
			ParseError();
		}
		var lSuccess = false;
		// value type 2 looks up value names first; value type 1 reads numbers as one-based
		if (((getValueType() == 2) ? false : !aToken
				.getIsQuoted())) {
			try {
				Result = Utils.StrToInt(aToken.getStr());
				if (getValueType() == 1) {
					Result--;
				}
				lSuccess = true;
			} catch (Throwable e) {
			}
		}
		// Falls back to the scale's value names; an IndexOfValue result below 0 counts as not
		// found.
		if (!lSuccess) {
			Result = getScale().IndexOfValue(aToken.getStr());
			lSuccess = (Result >= 0);
		}
		// Gives quoted tokens and value type 2 their numeric reading once the name lookup has
		// failed.
		if (!lSuccess) {
			try {
				Result = Utils.StrToInt(aToken.getStr());
				if (getValueType() == 1) {
					Result--;
				}
				lSuccess = true;
			} catch (Throwable e) {
			}
		}
		if (!lSuccess) {
			ParseError(RemObjects.Elements.RTL.String
					.Format(DexiString.SDexiValueParseInt,
							new Object[]{getParseStr(), aToken.getStr()}));
		}
		return Result;
	}

	/**
	 * A delimiter token or a failed conversion becomes a parse error that names the token.
	 */
	protected double ParseAsFlt(DexiValueToken aToken) {
		double Result = 0.0;
		if (aToken.getIsDelimiter()) {
			ParseError();
		}
		try {
			Result = Utils.StrToFlt(aToken.getStr(), getInvariant());
		} catch (Throwable ex) {
			ParseError(RemObjects.Elements.RTL.String
					.Format(DexiString.SDexiValueParseFlt,
							new Object[]{getParseStr(), aToken.getStr()}));
		}
		return Result;
	}

	/**
	 * Builds a set from every non-delimiter token, skipping list separators and rejecting any
	 * other delimiter. IntSetInclude receives the set through a VarParameter, and the array is
	 * read back from it after each member.
	 */
	protected DexiValue ParseAsSet() {
		DexiValue Result = null;
		var lSet = Values.EmptySet();
		for (var lToken : tokenizer.getTokens()) {
			if (lToken.getIsDelimiter()) {
				if (RemObjects.Elements.RTL.String.op_Equality(lToken.getStr(), DexiString.SListSeparator)) {
					continue;
				} else {
					ParseError();
				}
			}
			var lInt = ParseAsInt(lToken);
			VarParameter lSetRef = new VarParameter(lSet);
			Values.IntSetInclude(lSetRef, lInt);
			lSet = (int[]) lSetRef.Value;
		}
		Result = new DexiIntSet(lSet);
		return Result;
	}

	protected DexiValue ParseAsDistribution() {
		DexiValue Result = null;
		// Holds the read position; advance moves one token on and sets currentToken to null past
		// the last token, which ends the loop below.
		class DistributionCursor {
			int tokenPos;
			DexiValueToken currentToken;
			DexiValueParser parser;

			void advance() {
				tokenPos++;
				ArrayList<DexiValueToken> tokens = parser.tokenizer
						.getTokens();
				currentToken = (tokenPos >= tokens.size()) ? null : List
						.getItem__$mapped__(
								parser.tokenizer.getTokens(), tokenPos);
			}
		}
		DistributionCursor cursor = new DistributionCursor();
		cursor.parser = this;
		// Starts from a clone of the empty distribution returned by Values.EmptyDistr.
		Distribution lDistr = Values.EmptyDistr();
		if (lDistr != null) {
			lDistr = (Distribution) lDistr.clone();
		}
		cursor.tokenPos = -1;
		cursor.advance();
		// Each entry is a value token, optionally followed by the distribution separator and a
		// float membership, then an optional list separator. A value with no membership gets 1.0,
		// so a lone value token yields that value with membership 1.0.
		while (cursor.currentToken != null) {
			if (cursor.currentToken.getIsDelimiter()) {
				ParseError();
			}
			var lInt = ParseAsInt(cursor.currentToken);
			var lMem = 1.0;
			cursor.advance();
			if (((cursor.currentToken == null) ? false
					: cursor.currentToken.getIsDelimiter())
					&& RemObjects.Elements.RTL.String.op_Equality(cursor.currentToken.getStr(), DexiString.SDistrSeparator)) {
				cursor.advance();
				lMem = ParseAsFlt(cursor.currentToken);
				cursor.advance();
			}
			VarParameter lDistrRef = new VarParameter(lDistr);
			Values.SetDistribution(lDistrRef, lInt, lMem,
					true);
			lDistr = (Distribution) lDistrRef.Value;
			if (((cursor.currentToken == null) ? false
					: cursor.currentToken.getIsDelimiter())
					&& RemObjects.Elements.RTL.String.op_Equality(cursor.currentToken.getStr(), DexiString.SListSeparator)) {
				cursor.advance();
			}
		}
		// The result wraps a clone of the distribution built above.
		Distribution lResultDistr = lDistr;
		if (lResultDistr != null) {
			lResultDistr = (Distribution) lResultDistr.clone();
		}
		Result = new DexiDistribution(lResultDistr);
		return Result;
	}

	/**
	 * Picks the value shape from the validated token counts, checked in this order: interval
	 * operator, single token, one interval delimiter, member delimiters (distribution), and
	 * otherwise a set. Every result must then lie within the scale's low and high bounds.
	 */
	protected DexiValue ParseIntValues(String aStr) {
		DexiValue Result = null;
		tokenizer.Tokenize(aStr);
		ValidateTokens();
		Result = null;
		// Token 0 is the operator and token 1 the value; the strict operators move the bound by
		// one. For a value read as index 2 on a scale from 0 to 4, "<" gives 0..1, "<=" gives
		// 0..2, ">" gives 3..4 and ">=" gives 2..4.
		if (tokenizer.getIntervalOperators()) {
			var lInt = ParseAsInt(List.getItem__$mapped__(
					tokenizer.getTokens(), 1));
			var lOp = List.getItem__$mapped__(
					tokenizer.getTokens(), 0).getStr();
			if (lOp != null) {
				if (lOp.equals("<")) {
					Result = new DexiIntInterval(getScale().getLowInt(),
							lInt - 1);
				} else if (lOp.equals("<=")) {
					Result = new DexiIntInterval(getScale().getLowInt(),
							lInt);
				} else if (lOp.equals(">")) {
					Result = new DexiIntInterval(lInt + 1, getScale().getHighInt());
				} else if (lOp.equals(">=")) {
					Result = new DexiIntInterval(lInt,
							getScale().getHighInt());
				} else {
					ParseError();
				}
			} else {
				ParseError();
			}
		} else if (tokenizer.getCount() == 1) {
			// The full-interval marker stands for the whole scale; any other single token is read
			// as one value.
			if (RemObjects.Elements.RTL.String.op_Equality(List.getItem__$mapped__(
					tokenizer.getTokens(), 0).getStr(), DexiString.SFullInterval)) {
				Result = new DexiIntInterval(getScale().getLowInt(),
						getScale().getHighInt());
			} else {
				var lInt = ParseAsInt(List.getItem__$mapped__(
						tokenizer.getTokens(), 0));
				Result = new DexiIntSingle(lInt);
			}
		} else if (tokenizer.getIntervalDelimiters() == 1) {
			var lLow = ParseAsInt(List.getItem__$mapped__(
					tokenizer.getTokens(), 0));
			var lHigh = ParseAsInt(List.getItem__$mapped__(
					tokenizer.getTokens(), 2));
			Result = new DexiIntInterval(lLow, lHigh);
		} else if (tokenizer.getMemberDelimiters() > 0) {
			Result = ParseAsDistribution();
		} else {
			Result = ParseAsSet();
		}
		// An index outside the scale, such as 5 on a scale from 0 to 4, fails here whatever shape
		// holds it.
		if ((Result != null)
				&& !Result.InBounds(getScale().getLowInt(),
						getScale().getHighInt())) {
			ParseError(RemObjects.Elements.RTL.String.Format(DexiString.SDexiValueParseOutOfBounds,
					new Object[]{getParseStr()}));
		}
		return Result;
	}

	/**
	 * Stores the scale, value type and invariant flag, and starts with an empty parse state.
	 */
	public DexiValueParser(DexiScale aScale, int aValueType, boolean aInvariant) {
		super();
		fScale = aScale;
		fValueType = aValueType;
		fInvariant = aInvariant;
		Clear();
	}

	/**
	 * Returns true with no value for null or empty text. It returns an undefined value when
	 * DexiValue reports the untrimmed text as undefined. Otherwise a continuous scale reads a
	 * float value and any other scale goes through ParseIntValues. Any Exception raised in that
	 * step clears the value, stores its message in fError and makes the result false.
	 */
	public boolean Parse(String aStr) {
		boolean Result = false;
		Clear();
		fParseStr = (aStr == null) ? null : RemObjects.Elements.RTL.String.Trim__$mapped__(aStr,
				RemObjects.Elements.RTL.String.WhiteSpaceCharacters);
		Result = true;
		if (RemObjects.Elements.RTL.String.IsNullOrEmpty(aStr)) {
			return Result;
		}
		if (DexiValue.MetaClass.Instance.IsUndefined(aStr)) {
			fValue = new DexiUndefinedValue();
			return Result;
		}
		try {
			if (getScale() == null) {
				ParseError();
			} else if (getScale().getIsContinuous()) {
				fValue = DexiValue.MetaClass.Instance.FromFltString(getParseStr(),
						getInvariant());
			} else {
				fValue = ParseIntValues(getParseStr());
			}
		} catch (Exception E) {
			fError = E.getMessage();
			fValue = null;
			Result = false;
		}
		return Result;
	}

	// Throws any exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
