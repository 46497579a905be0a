// Stand-in for the game service backend, used by the tests and the example: a small GraphQL
// parser and executor. It answers exactly the selection set of the document the client sends
// (fields, arguments, variables, fragments, inline fragments, aliases, @skip/@include) from the
// object graph the resolvers build out of the server state.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GraphQl {
  private GraphQl() {}

  /** An error answered in "errors"; its extensions tell the client what went wrong. */
  static final class GqlError extends RuntimeException {
    final Map<String, Object> extensions;

    GqlError(String message, Map<String, Object> extensions) {
      super(message);
      this.extensions = extensions;
    }

    static GqlError of(String message, String key, String value) {
      Map<String, Object> ext = new LinkedHashMap<>();
      ext.put(key, value);
      return new GqlError(message, ext);
    }
  }

  /** A field that takes arguments (or is computed when read). */
  interface Fn {
    Object get(Map<String, Object> args);
  }

  /** An object of the response graph: its concrete type name and its fields. */
  static final class Obj {
    final String typename;
    final Map<String, Object> fields = new LinkedHashMap<>();

    Obj(String typename) {
      this.typename = typename;
    }

    Obj put(String name, Object value) {
      fields.put(name, value);
      return this;
    }

    Obj fn(String name, Fn fn) {
      fields.put(name, fn);
      return this;
    }
  }

  /** Abstract (interface or union) types that fragments name, with their member types. */
  private static final Map<String, Set<String>> ABSTRACT = Map.of(
      "LocalizedString", Set.of("NGPLocalizedString"),
      "NGPStat_StatValueOutcome", Set.of("NGPStat_StatValueSuccess",
          "NGPStat_UnknownStatDefinitionError", "NGPStat_StatValueNotFoundError"),
      "NGPStat_SubmitStatValueOutcome", Set.of("NGPStat_SubmitStatValueSuccess",
          "NGPStat_UnknownStatDefinitionError", "NGPStat_ArchivedStatDefinitionError"),
      "NGPAchievement_Status", Set.of("NGPAchievement_Unlocked", "NGPAchievement_Locked"),
      "AlertDialogAction", Set.of("AlertDialogButton"));

  static boolean applies(String typeCondition, String typename) {
    if (typeCondition == null || typeCondition.equals(typename)) return true;
    Set<String> members = ABSTRACT.get(typeCondition);
    return members != null && members.contains(typename);
  }

  // ---------------------------------------------------------------- syntax tree

  static final class Selection {
    String alias, name;                       // a field
    Map<String, Object> args = Map.of();      // argument values (literals or Var)
    String spread;                            // a fragment spread
    String typeCondition;                     // an inline fragment (null: no condition)
    List<Selection> selections = List.of();   // the field's or inline fragment's selection set
    List<Directive> directives = List.of();
    boolean inline;

    String key() {
      return alias != null ? alias : name;
    }
  }

  record Directive(String name, Map<String, Object> args) {}

  record Var(String name) {}

  record EnumValue(String name) {}

  record VarDef(String name, boolean nonNull, Object defaultValue) {}

  static final class Operation {
    String kind, name;
    List<VarDef> varDefs = new ArrayList<>();
    List<Selection> selections;
  }

  static final class Fragment {
    String name, typeCondition;
    List<Selection> selections;
  }

  static final class Document {
    final List<Operation> operations = new ArrayList<>();
    final Map<String, Fragment> fragments = new LinkedHashMap<>();

    Operation operation(String name) {
      if (name == null || name.isEmpty()) {
        if (operations.size() != 1) throw badRequest("operationName is required");
        return operations.get(0);
      }
      for (Operation op : operations) if (name.equals(op.name)) return op;
      throw badRequest("Unknown operation named \"" + name + "\"");
    }
  }

  static GqlError badRequest(String message) {
    return GqlError.of(message, "errorType", "BAD_REQUEST");
  }

  // ---------------------------------------------------------------- parser

  static Document parse(String source) {
    return new Parser(source).document();
  }

  private static final class Parser {
    private final String s;
    private int i;

    Parser(String s) {
      this.s = s;
    }

    Document document() {
      Document doc = new Document();
      skip();
      while (i < s.length()) {
        if (peek('{')) {
          Operation op = new Operation();
          op.kind = "query";
          op.selections = selectionSet();
          doc.operations.add(op);
        } else {
          String word = name();
          if (word.equals("fragment")) {
            Fragment f = new Fragment();
            f.name = name();
            expectWord("on");
            f.typeCondition = name();
            directives();
            f.selections = selectionSet();
            doc.fragments.put(f.name, f);
          } else if (word.equals("query") || word.equals("mutation") || word.equals("subscription")) {
            Operation op = new Operation();
            op.kind = word;
            if (!peek('(') && !peek('{') && !peek('@')) op.name = name();
            if (eat('(')) {
              while (!eat(')')) {
                expect('$');
                String var = name();
                expect(':');
                boolean nonNull = type();
                Object def = eat('=') ? value(true) : null;
                op.varDefs.add(new VarDef(var, nonNull, def));
              }
            }
            directives();
            op.selections = selectionSet();
            doc.operations.add(op);
          } else {
            throw syntax("unexpected \"" + word + "\"");
          }
        }
      }
      return doc;
    }

    /** Reads a type reference; answers whether it is non-null. */
    private boolean type() {
      if (eat('[')) {
        type();
        expect(']');
      } else {
        name();
      }
      return eat('!');
    }

    private List<Selection> selectionSet() {
      expect('{');
      List<Selection> list = new ArrayList<>();
      while (!eat('}')) list.add(selection());
      return list;
    }

    private Selection selection() {
      Selection sel = new Selection();
      if (s.startsWith("...", i)) {
        i += 3;
        skip();
        if (peek('{') || peek('@')) {
          sel.inline = true;
        } else {
          String word = name();
          if (word.equals("on")) {
            sel.inline = true;
            sel.typeCondition = name();
          } else {
            sel.spread = word;
          }
        }
        sel.directives = directives();
        if (sel.inline) sel.selections = selectionSet();
        return sel;
      }
      String first = name();
      if (eat(':')) {
        sel.alias = first;
        sel.name = name();
      } else {
        sel.name = first;
      }
      if (peek('(')) sel.args = arguments(false);
      sel.directives = directives();
      if (peek('{')) sel.selections = selectionSet();
      return sel;
    }

    private Map<String, Object> arguments(boolean constant) {
      expect('(');
      Map<String, Object> args = new LinkedHashMap<>();
      while (!eat(')')) {
        String n = name();
        expect(':');
        args.put(n, value(constant));
      }
      return args;
    }

    private List<Directive> directives() {
      List<Directive> list = new ArrayList<>();
      while (eat('@')) {
        String n = name();
        list.add(new Directive(n, peek('(') ? arguments(false) : Map.of()));
      }
      return list;
    }

    private Object value(boolean constant) {
      if (eat('$')) {
        if (constant) throw syntax("variable in a constant value");
        return new Var(name());
      }
      if (eat('[')) {
        List<Object> list = new ArrayList<>();
        while (!eat(']')) list.add(value(constant));
        return list;
      }
      if (eat('{')) {
        Map<String, Object> map = new LinkedHashMap<>();
        while (!eat('}')) {
          String n = name();
          expect(':');
          map.put(n, value(constant));
        }
        return map;
      }
      if (peek('"')) return string();
      char c = i < s.length() ? s.charAt(i) : 0;
      if (c == '-' || Character.isDigit(c)) return number();
      String word = name();
      switch (word) {
        case "true": return Boolean.TRUE;
        case "false": return Boolean.FALSE;
        case "null": return null;
        default: return new EnumValue(word);
      }
    }

    private Object number() {
      int start = i;
      if (s.charAt(i) == '-') i++;
      boolean fraction = false;
      while (i < s.length()) {
        char c = s.charAt(i);
        if (Character.isDigit(c)) {
          i++;
        } else if (c == '.' || c == 'e' || c == 'E' || c == '+' || (c == '-' && fraction)) {
          fraction = true;
          i++;
        } else {
          break;
        }
      }
      String text = s.substring(start, i);
      skip();
      // Whole numbers become 64-bit longs with no range check and nothing is checked against a
      // schema type, whereas a GraphQL Int is 32-bit and an out-of-range value is an error.
      return fraction ? (Object) Double.parseDouble(text) : (Object) Long.parseLong(text);
    }

    private String string() {
      if (s.startsWith("\"\"\"", i)) {
        int end = s.indexOf("\"\"\"", i + 3);
        if (end < 0) throw syntax("unterminated block string");
        // Block strings are returned exactly as written between the triple quotes, whereas GraphQL
        // block strings drop common indentation and blank first and last lines and treat an
        // escaped triple quote as text; here the first inner triple quote always ends the string.
        String text = s.substring(i + 3, end);
        i = end + 3;
        skip();
        return text;
      }
      i++;
      StringBuilder b = new StringBuilder();
      while (true) {
        if (i >= s.length()) throw syntax("unterminated string");
        char c = s.charAt(i++);
        if (c == '"') break;
        if (c == '\\') {
          char e = s.charAt(i++);
          switch (e) {
            case 'n': b.append('\n'); break;
            case 't': b.append('\t'); break;
            case 'r': b.append('\r'); break;
            case 'b': b.append('\b'); break;
            case 'f': b.append('\f'); break;
            case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
            // Any other escaped character is kept as it stands, whereas GraphQL allows only the
            // escapes for quote, backslash, slash, b, f, n, r, t and four-digit u, and rejects the
            // rest as a syntax error.
            default: b.append(e);
          }
        } else {
          b.append(c);
        }
      }
      skip();
      return b.toString();
    }

    /**
     * A name here may contain any Unicode letter or digit and may begin with a digit, whereas
     * GraphQL names are limited to ASCII letters, digits and underscore, with no leading digit.
     */
    private String name() {
      int start = i;
      while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
      if (start == i) throw syntax("name expected");
      String n = s.substring(start, i);
      skip();
      return n;
    }

    private void expectWord(String word) {
      if (!name().equals(word)) throw syntax("\"" + word + "\" expected");
    }

    private boolean peek(char c) {
      return i < s.length() && s.charAt(i) == c;
    }

    private boolean eat(char c) {
      if (!peek(c)) return false;
      i++;
      skip();
      return true;
    }

    private void expect(char c) {
      if (!eat(c)) throw syntax("'" + c + "' expected");
    }

    /** Skips white space, commas and comments. */
    private void skip() {
      while (i < s.length()) {
        char c = s.charAt(i);
        if (c == '#') {
          while (i < s.length() && s.charAt(i) != '\n') i++;
        } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
          i++;
        } else {
          break;
        }
      }
    }

    private GqlError syntax(String message) {
      return GqlError.of("Syntax error at " + i + ": " + message, "errorType", "BAD_REQUEST");
    }
  }

  // ---------------------------------------------------------------- executor

  /** Runs one operation of the document against the root object; answers the "data" value. */
  static Map<String, Object> execute(Document doc, Operation op, Obj root, Map<String, Object> variables) {
    Map<String, Object> vars = new LinkedHashMap<>();
    for (VarDef def : op.varDefs) {
      // A non-null variable that is sent with an explicit null passes this check, because only the
      // key's presence is tested; GraphQL rejects null for a variable of non-null type.
      if (variables.containsKey(def.name())) {
        vars.put(def.name(), variables.get(def.name()));
      } else if (def.defaultValue() != null) {
        vars.put(def.name(), def.defaultValue());
      } else if (def.nonNull()) {
        throw badRequest("Variable \"$" + def.name() + "\" of non-null type was not provided");
      }
    }
    return new Executor(doc, vars).object(root, op.selections);
  }

  private static final class Executor {
    private final Document doc;
    private final Map<String, Object> vars;

    Executor(Document doc, Map<String, Object> vars) {
      this.doc = doc;
      this.vars = vars;
    }

    Map<String, Object> object(Obj obj, List<Selection> selections) {
      Map<String, List<Selection>> grouped = new LinkedHashMap<>();
      collect(obj.typename, selections, grouped, new HashSet<>());
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<String, List<Selection>> e : grouped.entrySet()) {
        // The name and arguments of the first selection stand for every selection under this
        // response key, and no check runs on them; GraphQL validation rejects a request in which
        // two fields under one key differ in name or arguments.
        Selection field = e.getValue().get(0);
        if (field.name.equals("__typename")) {
          out.put(e.getKey(), obj.typename);
          continue;
        }
        if (!obj.fields.containsKey(field.name)) {
          throw GqlError.of("Cannot query field \"" + field.name + "\" on type \"" + obj.typename + "\"",
              "errorType", "BAD_REQUEST");
        }
        Object value = obj.fields.get(field.name);
        if (value instanceof Fn) value = ((Fn) value).get(resolveArgs(field.args));
        List<Selection> sub = new ArrayList<>();
        for (Selection s : e.getValue()) sub.addAll(s.selections);
        out.put(e.getKey(), complete(value, sub, obj.typename + "." + field.name));
      }
      return out;
    }

    private Object complete(Object value, List<Selection> sub, String where) {
      if (value == null) return null;
      if (value instanceof List<?>) {
        List<Object> list = new ArrayList<>();
        for (Object item : (List<?>) value) list.add(complete(item, sub, where));
        return list;
      }
      if (value instanceof Obj) {
        if (sub.isEmpty()) throw badRequest("Field " + where + " needs a selection set");
        return object((Obj) value, sub);
      }
      if (!sub.isEmpty()) throw badRequest("Field " + where + " is a leaf and takes no selection set");
      if (value instanceof Enum<?>) return ((Enum<?>) value).name();
      return value;
    }

    private void collect(String typename, List<Selection> selections, Map<String, List<Selection>> out,
        Set<String> visited) {
      for (Selection sel : selections) {
        if (!included(sel)) continue;
        if (sel.spread != null) {
          if (!visited.add(sel.spread)) continue;
          Fragment f = doc.fragments.get(sel.spread);
          if (f == null) throw badRequest("Unknown fragment \"" + sel.spread + "\"");
          if (applies(f.typeCondition, typename)) collect(typename, f.selections, out, visited);
        } else if (sel.inline) {
          if (applies(sel.typeCondition, typename)) collect(typename, sel.selections, out, visited);
        } else {
          out.computeIfAbsent(sel.key(), k -> new ArrayList<>()).add(sel);
        }
      }
    }

    private boolean included(Selection sel) {
      for (Directive d : sel.directives) {
        // Directives other than skip and include are ignored, and an absent if argument keeps the
        // field under skip and drops it under include; GraphQL requires a Boolean if argument on
        // both.
        Object cond = resolve(d.args().get("if"));
        if (d.name().equals("skip") && Boolean.TRUE.equals(cond)) return false;
        if (d.name().equals("include") && !Boolean.TRUE.equals(cond)) return false;
      }
      return true;
    }

    private Map<String, Object> resolveArgs(Map<String, Object> args) {
      if (args.isEmpty()) return Collections.emptyMap();
      Map<String, Object> out = new LinkedHashMap<>();
      for (Map.Entry<String, Object> e : args.entrySet()) {
        Object v = e.getValue();
        // an argument given as an unset variable counts as absent
        if (v instanceof Var && !vars.containsKey(((Var) v).name())) continue;
        out.put(e.getKey(), resolve(v));
      }
      return out;
    }

    /** Replaces variables by their values, enum literals by their names. */
    private Object resolve(Object v) {
      if (v instanceof Var) return vars.get(((Var) v).name());
      if (v instanceof EnumValue) return ((EnumValue) v).name();
      if (v instanceof List<?>) {
        List<Object> list = new ArrayList<>();
        for (Object item : (List<?>) v) list.add(resolve(item));
        return list;
      }
      if (v instanceof Map<?, ?>) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
          Object item = e.getValue();
          if (item instanceof Var && !vars.containsKey(((Var) item).name())) continue;
          map.put((String) e.getKey(), resolve(item));
        }
        return map;
      }
      return v;
    }
  }
}
