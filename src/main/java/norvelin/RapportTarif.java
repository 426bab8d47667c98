/*
 * Builds a landscape A4 PDF tariff sheet from an XML tariff file. generate opens the document and
 * then calls, in order, the title step, the four-column table, the pick-up price paragraph and the
 * A to D explanation. The title step loads the XML into the static field xml, and the table and
 * pick-up steps then read it, so the title step must run first. Calling either of those two before
 * any load finds xml null. On any failure the output file is deleted and the exception is
 * rethrown.
 */
package norvelin;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class RapportTarif {  
	private static Font BOLD_UNDERLINED = new Font(Font.FontFamily.TIMES_ROMAN, 14,
            Font.BOLD | Font.UNDERLINE);
	private static Font blueFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.BLUE);
	private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);
	private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLDITALIC);
	/**
	 * Static, so it is shared by every instance and by the static createFirstTable; each
	 * addTitlePage call replaces it, and later steps read the most recent load.
	 */
	public static  ReadXML xml;
	
	//fonction pour créer le document pdf
	public void generate(File input, File fileOutput) throws DocumentException, IOException, ParserConfigurationException, SAXException {
		// A4 rotated gives a landscape page; the four 50-point values are the left, right, top and
		// bottom margins.
		Document document = new Document(PageSize.A4.rotate(), 50, 50, 50, 50);	
		// The stream is opened before the try, so a failure here, such as an unwritable path,
		// throws before the cleanup in the catch can run.
		FileOutputStream sortie = new FileOutputStream(fileOutput.getPath());
		try {
		// The writer must be bound to the document before open(), because all content added later
		// is written through it.
		PdfWriter writer = PdfWriter.getInstance(document, sortie);
		document.open();
        writer.setViewerPreferences(PdfWriter.PageLayoutSinglePage);
		addMetaData(document);
        // Must come before createFirstTable and addTitleBasDePage, because this call is what loads
        // xml from input.
        addTitlePage(document, input);
        document.add(createFirstTable());
        addTitleBasDePage(document);
        addTCommentaireTarif(document);
        document.close();
		} catch (Exception e) {
			// en cas d'erreur, le flux est ferme et le pdf incomplet supprime
			sortie.close();
			// The stream is closed first so the partial file can be deleted; the rethrow keeps the
			// original exception, and Java's precise rethrow lets this catch of Exception still
			// fit the declared checked types.
			fileOutput.delete();
			throw e;
		}
    	}

    // iText allows to add metadata to the PDF which can be viewed in your Adobe
    // Reader
    // under File -> Properties
    public static void addMetaData(Document document) {
        // Fixed information entries; none of them depend on the XML content.
        document.addTitle("Rapport");
        document.addSubject("Using iText");
        document.addKeywords("PDF, iText");
        document.addAuthor("iText");
        document.addCreator("Logiciel Tarif Taxi");
    }
    
    
    //fonction qui cree le titre du document
    public void addTitlePage(Document document, File input)
    			throws DocumentException, IOException, ParserConfigurationException, SAXException {
        Paragraph preface = new Paragraph();
       
        preface.setAlignment(Element.ALIGN_CENTER);
        // A parse error or a missing tag here goes to generate's catch, which removes the output
        // file.
        xml=new ReadXML(input);
        // Title line: the year in bold underline, then the department in bold, then the letter in
        // the default font.
        preface.add(new Phrase("Tarif-"+xml.getAnnee(), BOLD_UNDERLINED));
    	preface.add(new Phrase("-"+xml.getDepartement(), smallBold));
        preface.add(new Phrase("Lettre"+xml.getLettre()+"\n"));
        preface.add(Chunk.NEWLINE);
        preface.add(new Phrase("Tous les prix marqués dans le tableau ci-dessous sont en euros\n"));
        preface.add(Chunk.NEWLINE);
        document.add(preface);
	    }
	    
    //cree le tableau qui contient les informations de tarif
    public static PdfPTable createFirstTable() {        
	        // Four columns and sixteen cells give four full rows; each row pairs a rate letter and
	        // its value with a supplement label and its amount, e.g. A, its rate, Supplement
	        // Animal, its amount.
	        PdfPTable table = new PdfPTable(4);	   
	        table.addCell("A");
	        // String.valueOf prints the parsed double in Java's form, so an XML value of 2 appears
	        // as 2.0.
	        table.addCell(String.valueOf(xml.getA()));
	        table.addCell("Supplement Animal");
	        table.addCell(String.valueOf(xml.getAnimaux()));
	        table.addCell("B");
	        table.addCell(String.valueOf(xml.getB()));
	        table.addCell("Supplement Personnes");
	        table.addCell(String.valueOf(xml.getPersonnes()));
	        table.addCell("C");
	        table.addCell(String.valueOf(xml.getC()));
	        table.addCell("Supplement Bagages");
	        table.addCell(String.valueOf(xml.getBagage()));
	        table.addCell("D");
	        table.addCell(String.valueOf(xml.getD()));
	        table.addCell("Heure d'attentes");
	        table.addCell(String.valueOf(xml.getHeureDattente()));
	        return table;
	    }
	    
		//ajoute le paragraphe du bas de la page
		public void addTitleBasDePage(Document document) throws DocumentException {

	        Paragraph dernierParag = new Paragraph();  
	        dernierParag.setAlignment(Element.ALIGN_JUSTIFIED);
	        dernierParag.add(new Phrase("Le tarif de prise en charge est de "));
	        // Same double formatting as in the table: a pick-up value of 3 is shown as 3.0.
	        dernierParag.add(String.valueOf(xml.getPriseEnCharge()));
	        dernierParag.add("euros");
	        document.add(dernierParag);
	    }

		//ajoute l'explication des tarifs A, B, C et D
		public void addTCommentaireTarif(Document document) throws DocumentException {
		
			// Static text only; it does not read xml, so it can run at any point after open().
			Paragraph dernierParag = new Paragraph();  
	        dernierParag.setAlignment(Element.ALIGN_JUSTIFIED);
	        dernierParag.add(Chunk.NEWLINE);
	        dernierParag.add(new Phrase("KM A: 	tarif pour un kilomètre, applicable pour une course aller et retour en journée du lundi au samedi inclus", blueFont));
	        dernierParag.add(Chunk.NEWLINE);
	        dernierParag.add(new Phrase("KM B:	tarif pour un kilomètre, applicable pour une course aller et retour de nuit du lundi au samedi inclus ou de jour et de nuit les dimanches et jours fériés", blueFont));
	        dernierParag.add(Chunk.NEWLINE);
	        dernierParag.add(new Phrase("KM C:	tarif pour un kilomètre, applicable pour une course aller simple en journée du lundi au samedi inclus", blueFont));
	        dernierParag.add(Chunk.NEWLINE);
	        dernierParag.add(new Phrase("KM D:	tarif pour un kilomètre, applicable pour une course aller simple de nuit du lundi au samedi inclus ou de jour et de nuit les dimanches et jours fériés", blueFont));
	        dernierParag.add(Chunk.NEWLINE);
	        document.add(dernierParag);
		}
}
