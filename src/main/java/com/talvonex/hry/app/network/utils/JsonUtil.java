package com.talvonex.hry.app.network.utils;

/**
 * Json 工具类
 */

public class JsonUtil {
    public static String formatJson(String json) {
        // Null and empty input both give an empty string rather than an exception.
        if (json == null || "".equals(json)) return "";
        StringBuilder sb = new StringBuilder();
        // last holds the character before current, so a comma right after a backslash can be told
        // apart from a separator. Both start as the NUL character, so the first comma never counts
        // as escaped.
        char last = '\0';
        char current = '\0';
        // Depth rises on each opener and falls on each closer. For {"a":[1]} it goes 1, 2, 1, 0,
        // so ] sits one tab in and the final } sits at column zero.
        int indent = 0;
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            //遇到{ [换行，且下一行缩进
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                //遇到} ]换行，当前行缩进
                case '}':
                case ']':
                    sb.append('\n');
                    // Decrementing before the tabs puts each closer at its opener's depth.
                    // Unbalanced input can drive indent below zero, and then addIndentBlank adds
                    // no tabs.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                //遇到, 换行
                case ',':
                    sb.append(current);
                    // A comma preceded by a backslash stays on the same line, with no break or
                    // indent.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    /**
     * 添加缩进（制表符）
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        // A zero or negative indent leaves sb unchanged.
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * 解码
     */
    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx 
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    // Four hex digits cap value at 0xFFFF, so the cast to char loses no bits.
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f map to control characters. Any other escaped character,
                    // such as a quote or a second backslash, is kept as is without its backslash.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }
}
