// Prepares unpacked AAR res/ folders for Debian's aapt (v1) linking against API-29 framework-res.
// Usage: java AarRes.java <unpackedAarsDir> <outResDir> <frameworkPublicAttrs.txt> <maxApi> <removedAttrs.txt>
//  - copies each <aar>/res to <outResDir>/<aar>/res, skipping resource dirs qualified -vNN with NN > maxApi
//  - in values*.xml: drops <attr name="android:X"/> (in declare-styleable) and <item name="android:X"> for X unknown
//    to the framework; records "Styleable X" pairs to removedAttrs.txt (RFix.java re-adds them to R.java)
//  - rewrites <id name=".."/> as <item type="id" name=".."/>; drops format= on <attr name="android:X" format=..> in styleables
//  - <dimen name="x">30%</dimen> (or a plain number) -> <item type="dimen" name="x">30%</item>
//  - in non-values XML (layout, menu, xml, ...): "@id/x" -> "@+id/x" (aapt v1 has no forward id references)
//  - inlines <macro> (aapt2-only) : replaces @macro/name with its value in all files of the same library
import java.io.*; import java.nio.file.*; import java.util.*; import java.util.regex.*; import java.util.stream.*;
import javax.xml.parsers.*; import javax.xml.transform.*; import javax.xml.transform.dom.*; import javax.xml.transform.stream.*;
import org.w3c.dom.*;

public class AarRes {
  static final Pattern VQ = Pattern.compile("-v(\\d+)$");
  public static void main(String[] a) throws Exception {
    Path in = Path.of(a[0]), out = Path.of(a[1]);
    Set<String> fw0 = new HashSet<>(Files.readAllLines(Path.of(a[2])));
    int maxApi = Integer.parseInt(a[3]);
    List<String> removed = new ArrayList<>();
    List<Path> libs;
    try (Stream<Path> s = Files.list(in)) { libs = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList()); }
    // fw attrs file: either one name per line, or `aapt dump resources framework-res.apk` output
    Set<String> fw2 = new HashSet<>(); Set<String> fw;
    Pattern ap = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
    for (String l : fw0) { Matcher m = ap.matcher(l); if (m.find()) fw2.add(m.group(1)); else if (!l.contains(" ")) fw2.add(l.trim()); }
    fw = fw2;
    for (Path lib : libs) {
      Path res = lib.resolve("res"), dst = out.resolve(lib.getFileName()).resolve("res");
      Map<String, String> macros = new LinkedHashMap<>();
      List<Path> files = new ArrayList<>();
      try (Stream<Path> dirs = Files.list(res)) {
        for (Path d : dirs.sorted().collect(Collectors.toList())) {
          Matcher m = VQ.matcher(d.getFileName().toString());
          if (m.find() && Integer.parseInt(m.group(1)) > maxApi) continue;
          try (Stream<Path> fs = Files.list(d)) {
            for (Path f : fs.collect(Collectors.toList())) {
              Path t = dst.resolve(d.getFileName()).resolve(f.getFileName());
              Files.createDirectories(t.getParent());
              Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
              files.add(t);
            }
          }
        }
      }
      for (Path f : files) {
        if (!f.toString().endsWith(".xml")) continue;
        if (!f.getParent().getFileName().toString().startsWith("values")) {
          // aapt v1 rejects forward references "@id/x" before "@+id/x" is seen: make every reference creating
          String s = Files.readString(f);
          if (s.contains("\"@id/")) Files.writeString(f, s.replace("\"@id/", "\"@+id/"));
          continue;
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
        boolean changed = false;
        Element root = doc.getDocumentElement();
        List<Element> drop = new ArrayList<>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (!(n instanceof Element)) continue;
          Element e = (Element) n;
          switch (e.getTagName()) {
            case "id": { // aapt v1 only knows <item type="id" name=".."/>
              Element it = doc.createElement("item"); it.setAttribute("type", "id"); it.setAttribute("name", e.getAttribute("name"));
              root.replaceChild(it, e); n = it; changed = true; break; }
            case "dimen": // aapt v1: fractions and plain numbers only via <item type="dimen">
              if (e.getTextContent().trim().matches(".*%|[0-9.]+")) {
                Element it = doc.createElement("item"); it.setAttribute("type", "dimen"); it.setAttribute("name", e.getAttribute("name"));
                it.setTextContent(e.getTextContent().trim()); root.replaceChild(it, e); n = it; changed = true;
              }
              break;
            case "macro": macros.put(e.getAttribute("name"), e.getTextContent().trim()); drop.add(e); break;
            case "declare-styleable":
              for (Element c : kids(e, "attr")) {
                String nm = c.getAttribute("name");
                if (nm.startsWith("android:") && c.hasAttribute("format")) { c.removeAttribute("format"); changed = true; }
                if (nm.startsWith("android:") && !fw.contains(nm.substring(8))) {
                  removed.add(e.getAttribute("name") + " " + nm.substring(8)); drop.add(c);
                }
              }
              break;
            case "style":
              for (Element c : kids(e, "item")) {
                String nm = c.getAttribute("name");
                if (nm.startsWith("android:") && !fw.contains(nm.substring(8))) drop.add(c);
              }
              break;
            default:
          }
        }
        for (Element e : drop) { e.getParentNode().removeChild(e); changed = true; }
        if (changed) {
          Transformer t = TransformerFactory.newInstance().newTransformer();
          t.transform(new DOMSource(doc), new StreamResult(f.toFile()));
        }
      }
      if (!macros.isEmpty()) {
        // resolve macros that point to other macros
        for (int i = 0; i < 5; i++) for (Map.Entry<String, String> m : macros.entrySet())
          if (m.getValue().startsWith("@macro/")) m.setValue(macros.getOrDefault(m.getValue().substring(7), m.getValue()));
        Pattern mp = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
          if (!f.toString().endsWith(".xml")) continue;
          String s = Files.readString(f);
          if (!s.contains("@macro/")) continue;
          Matcher m = mp.matcher(s); StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
          m.appendTail(sb);
          Files.writeString(f, sb.toString());
        }
      }
    }
    Files.write(Path.of(a[4]), removed);
  }
  static List<Element> kids(Element e, String tag) {
    List<Element> r = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).getTagName().equals(tag)) r.add((Element) n);
    return r;
  }
}
