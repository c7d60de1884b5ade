/*
 * Loads the app's bundled XML asset files into lists of model objects, one loader per file. Each
 * loader opens its asset through the stored Context, parses it into a DOM tree, walks every record
 * element in document order ("row", or "item" for istighosah) and reads each field through
 * getTagText. Any exception while opening, parsing or building is logged and swallowed, so callers
 * get the items built so far, usually an empty list. Both jenazah loaders read the same file and
 * fields and differ only in the item type they build. Every file is reparsed on each call, with
 * nothing cached between calls.
 */
package com.zensavex.yasindantahlil.data;

import android.content.Context;
import android.util.Log;

import com.zensavex.yasindantahlil.model.DoaItem;
import com.zensavex.yasindantahlil.model.GhoibItem;
import com.zensavex.yasindantahlil.model.JenazahItem;
import com.zensavex.yasindantahlil.model.PrayerText;
import com.zensavex.yasindantahlil.model.Quote;
import com.zensavex.yasindantahlil.model.ShortSurah;
import com.zensavex.yasindantahlil.model.YaasiinItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlDataHelper {
    /**
     * Used only to reach the AssetManager, and kept for as long as the helper lives.
     */
    private Context context;

    public XmlDataHelper(Context ctx) {
        this.context = ctx;
    }

    public List<YaasiinItem> loadYasin(){
        List<YaasiinItem> result = new ArrayList<>();
        // The try-with-resources closes the stream even when parsing throws; the path is relative
        // to the assets root.
        try (InputStream file = context.getAssets().open("data/yasin.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            // Merging adjacent text nodes here means getTagText's first text node holds a field's
            // whole text rather than one fragment of it.
            doc.getDocumentElement().normalize();

            // The search covers the whole tree, so a row element nested anywhere is also picked
            // up, and the list keeps file order.
            NodeList nList = doc.getElementsByTagName("row");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                // The cast holds because getElementsByTagName yields only Element nodes.
                Element node = (Element) nList.item(i);
                // A missing child tag gives "" rather than null, so the item constructors never
                // get null from these reads.
                String s_arabVerse = getTagText("arabic",node);
                String s_latinVerse = getTagText("transliterasi",node);
                String s_indoVerse = getTagText("artinya_id",node);
                String s_title = getTagText("nama",node);
                // Every verse gets id 1, so the id does not tell verses apart and only list
                // position does.
                result.add(new YaasiinItem(1, s_arabVerse, s_latinVerse, s_indoVerse, s_title));
            }

        } catch (Exception e) {
            // A malformed or missing file fails before any row is added, so the caller gets an
            // empty list rather than an exception.
            Log.d("DataXMLHelper", ""+e);
        }
        return result;
    }
    public List<Quote> loadQuotes(){
        List<Quote> result = new ArrayList<>();
        try (InputStream file = context.getAssets().open("data/quotes.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("row");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                Element node = (Element) nList.item(i);
                // Quote records carry only the "quote" and "sumber" tags.
                String s_quote = getTagText("quote",node);
                String s_source = getTagText("sumber",node);
                result.add(new Quote(s_quote, s_source));
            }

        } catch (Exception e) {
            Log.d("DataXMLHelper", ""+e);
        }
        return result;
    }
    public List<JenazahItem> loadJenazahEntries(){
        List<JenazahItem> result = new ArrayList<>();
        // The same asset is also read and parsed separately by loadJenazahPrayers.
        try (InputStream file = context.getAssets().open("data/sholat-jenazah.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("row");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                Element node = (Element) nList.item(i);
                String s_judul = getTagText("judul",node);
                String s_konten = getTagText("konten",node);
                String s_arab = getTagText("arabic",node);
                String s_latin = getTagText("transliterasi",node);
                String s_indo = getTagText("artinya",node);
                result.add(new JenazahItem(1, s_judul, s_konten, s_arab, s_latin, s_indo));
            }

        } catch (Exception e) {
            Log.d("DataXMLHelper", ""+e);
        }
        return result;
    }
    /**
     * Same file, tags and order as loadJenazahEntries, but each record becomes a GhoibItem.
     */
    public List<GhoibItem> loadJenazahPrayers(){
        List<GhoibItem> result = new ArrayList<>();
        try (InputStream file = context.getAssets().open("data/sholat-jenazah.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("row");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                Element node = (Element) nList.item(i);
                String s_judul = getTagText("judul",node);
                String s_konten = getTagText("konten",node);
                String s_arab = getTagText("arabic",node);
                String s_latin = getTagText("transliterasi",node);
                String s_indo = getTagText("artinya",node);
                result.add(new GhoibItem(1, s_judul, s_konten, s_arab, s_latin, s_indo));
            }

        } catch (Exception e) {
            Log.d("DataXMLHelper", ""+e);
        }
        return result;
    }
    public List<DoaItem> loadDoaPilihan(){
        List<DoaItem> result = new ArrayList<>();
        // doa-pilihan.xml uses "nama" for the title and "artinya" for the meaning.
        try (InputStream file = context.getAssets().open("data/doa-pilihan.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("row");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                Element node = (Element) nList.item(i);
                String s_title = getTagText("nama",node);
                String s_arab = getTagText("arabic",node);
                String s_latin = getTagText("transliterasi",node);
                String s_indo = getTagText("artinya",node);
                result.add(new DoaItem(1, s_title, s_arab, s_latin, s_indo));
            }

        } catch (Exception e) {
            Log.d("DataXMLHelper", ""+e);
        }
        return result;
    }
    public List<ShortSurah> loadSurahPendek(){
        List<ShortSurah> result = new ArrayList<>();
        // surat-pendek.xml has the same record layout as doa-pilihan.xml.
        try (InputStream file = context.getAssets().open("data/surat-pendek.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("row");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                Element node = (Element) nList.item(i);
                String s_title = getTagText("nama",node);
                String s_arab = getTagText("arabic",node);
                String s_latin = getTagText("transliterasi",node);
                String s_indo = getTagText("artinya",node);
                result.add(new ShortSurah(1, s_title, s_arab, s_latin, s_indo));
            }

        } catch (Exception e) {
            Log.d("DataXMLHelper", ""+e);
        }
        return result;
    }

    public List<PrayerText> loadIstighosah(){
        List<PrayerText> result = new ArrayList<>();
        try (InputStream file = context.getAssets().open("data/istighosah.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            doc.getDocumentElement().normalize();

            // Unlike the other files, istighosah.xml uses "item" records with "title", "arab",
            // "latin" and "arti" tags.
            NodeList nList = doc.getElementsByTagName("item");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                Element node = (Element) nList.item(i);
                String s_title = getTagText("title",node);
                String s_arab = getTagText("arab",node);
                String s_latin = getTagText("latin",node);
                String s_indo = getTagText("arti",node);
                // Items start with count 0, and all of them share id 1.
                result.add(new PrayerText(1, s_title, s_arab, s_latin, s_indo, 0));
            }

        } catch (Exception e) {
            // Only this loader prefixes its log line with "message error".
            Log.d("DataXMLHelper", "message error "+e);
        }
        return result;
    }
    public List<PrayerText> loadTahlil(){
        List<PrayerText> result = new ArrayList<>();
        try (InputStream file = context.getAssets().open("data/tahlil.xml")) {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder   dBuilder   = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(file);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("row");
            Log.d("xmlhelper", String.valueOf(nList.getLength()));

            for(int i=0;i<nList.getLength();i++){
                Element node = (Element) nList.item(i);
                String s_title = getTagText("nama",node);
                // In tahlil.xml the Arabic text sits in "bacaan", not "arabic".
                String s_arab = getTagText("bacaan",node);
                String s_latin = getTagText("transliterasi",node);
                String s_indo = getTagText("artinya",node);
                // As in loadIstighosah, each passage starts with count 0 and id 1.
                result.add(new PrayerText(1, s_title, s_arab, s_latin, s_indo, 0));
            }

        } catch (Exception e) {
            Log.d("DataXMLHelper", ""+e);
        }
        return result;
    }
    // Returns the first text child of the first element with the given tag, or "" if none.
    protected String getTagText(String tag,Element parent) {
        // The search covers all descendants, not just direct children, so a deeper element with
        // the same tag wins if it comes first in document order; item(0) is null when the tag is
        // absent.
        Node tagNode = parent.getElementsByTagName(tag).item(0);
        if (tagNode != null && tagNode.hasChildNodes()) {
            Node nValue = tagNode.getFirstChild();
            // Non-text children such as elements, comments or CDATA sections are skipped, so
            // "<nama><b>x</b>y</nama>" gives "y", and a value held only in CDATA gives "".
            while(nValue !=null){
                if(nValue.getNodeType()==Node.TEXT_NODE) {
                    // The value is returned untrimmed, so "<nama>\n  <b>x</b></nama>" gives the
                    // newline and spaces.
                    return nValue.getNodeValue();
                }
                nValue = nValue.getNextSibling();
            }
        }
        return "";
    }
}
