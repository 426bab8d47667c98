/*
 * Builds a landscape A4 PDF that describes one ride whose figures were computed elsewhere.
 * generate receives every figure as an already formatted string and only places it. The title step
 * parses the XML just for the tariff year and department, then prints the distance, the distance
 * price and the total. The eight-column table prints a header row and one row of the given values,
 * and a fixed paragraph explains rates A to D. On any failure the partly written file is deleted
 * and the exception is rethrown.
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

public class RapportTarifEncours {  
	private static Font BOLD_UNDERLINED = new Font(Font.FontFamily.TIMES_ROMAN, 14,
            Font.BOLD | Font.UNDERLINE);
	private static Font blueFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.BLUE);
	private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);
	private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLDITALIC);
	/**
	 * Set on each addTitlePage call; in this class only the year and department are read from it.
	 */
	public static ReadXML xml;
	//fonction pour créer le document pdf de la course
	public void generate(File input, File fileOutput, String kilometres, String prixKilometres, String total, String tarif, String prixCharge, String prixSecu, String prixAttente, String prixBagages, String prixAnimaux, String prixPersonnes) throws DocumentException, IOException, ParserConfigurationException, SAXException {
		Document document = new Document(PageSize.A4.rotate(), 50, 50, 50, 50);	
		// Opened outside the try, so a failure to create the file throws before any cleanup.
		FileOutputStream sortie = new FileOutputStream(fileOutput.getPath());
		try {
		PdfWriter writer = PdfWriter.getInstance(document, sortie);
		document.open();
        writer.setViewerPreferences(PdfWriter.PageLayoutSinglePage);
		addMetaData(document);
        // prixKilometres appears both in this text and in the table's second column.
        addTitlePage(document, input,kilometres,prixKilometres, total );
		// Arguments are matched to the header row by position: tarif under Tarif, prixKilometres
		// under Taux kilomètre, and so on up to prixPersonnes under Sup personnes.
		document.add(createFirstTable(tarif, prixKilometres, prixCharge, prixSecu,prixAttente, prixBagages, prixAnimaux, prixPersonnes));
        addTCommentaireTarif(document);
        document.close();
		} catch (Exception e) {
			// en cas d'erreur, le flux est ferme et le pdf incomplet supprime
			sortie.close();
			// The stream is closed before the delete so the file can be removed, and then the same
			// exception is rethrown.
			fileOutput.delete();
			throw e;
		}
	}

    // iText allows to add metadata to the PDF which can be viewed in your Adobe
    // Reader
    // under File -> Properties
    public static void addMetaData(Document document) {
        // The same fixed information entries as the tariff sheet.
        document.addTitle("Rapport");
        document.addSubject("Using iText");
        document.addKeywords("PDF, iText");
        document.addAuthor("iText");
        document.addCreator("Logiciel Tarif Taxi");
    }
    
    //fonction qui cree le titre du document avec les valeurs de la course et la lecture xml
    public void addTitlePage(Document document, File input,String kilometres,String prixKilometres, String total )
    			throws DocumentException, IOException, ParserConfigurationException, SAXException {
        Paragraph preface = new Paragraph();
       
        preface.setAlignment(Element.ALIGN_JUSTIFIED);
        // A parse error here reaches generate's catch, which removes the output file.
        xml=new ReadXML(input);
        preface.add(new Phrase("Description de la course:", BOLD_UNDERLINED));
        preface.add(Chunk.NEWLINE);
        preface.add(Chunk.NEWLINE);
        preface.add(new Phrase("Votre course est établie pour le tarif de"));
        // Concatenating with "" prints a null year as the text null instead of failing.
        preface.add(new Phrase(""+ xml.getAnnee(), smallBold));
        preface.add(new Phrase(" et appliquer pour le département de"));
        preface.add(new Phrase(""+xml.getDepartement()+".", smallBold));
        preface.add(Chunk.NEWLINE);
        preface.add(new Phrase("La course fait"));
        // The unit is appended to whatever the caller passed, so 12.5 is shown as 12.5km.
        preface.add(new Phrase( ""+kilometres+"km", smallBold));
        preface.add(new Phrase("et coûte :" ));
        preface.add(new Phrase(prixKilometres, smallBold));
        preface.add(Chunk.NEWLINE);
        preface.add(new Phrase("Le prix total en euros coûte :"));
        preface.add(new Phrase(total, smallBold));
        preface.add(Chunk.NEWLINE);
        preface.add(Chunk.NEWLINE);
        // The trailing blank lines leave space between this text and the table.
        preface.add(new Phrase("Tous les prix marqués dans le tableau ci-dessous sont en euros\n"));
        preface.add(Chunk.NEWLINE);
        preface.add(Chunk.NEWLINE);
        preface.add(Chunk.NEWLINE);
        preface.add(Chunk.NEWLINE);
        document.add(preface);
	    }
	    
    //cree le tableau qui contient les informations de calcule de la course
    public static PdfPTable createFirstTable(String tarif, String prixKilometres,String prixCharge, String prixSecu, String prixAttente, String prixBagages, String prixAnimaux, String prixPersonnes) {        
	        // Eight columns and sixteen cells fill exactly two rows: the eight labels and then the
	        // eight values.
	        PdfPTable table = new PdfPTable(8);	   
	        table.addCell("Tarif");
	        table.addCell("Taux kilomètre");
	        table.addCell("Prise en Charge");
	        // The label names a 9% figure, but the cell below shows prixSecu exactly as passed; no
	        // percentage is computed here.
	        table.addCell("9% sécu");
	        table.addCell("heures d'attentes");
	        table.addCell("Sup bagages");
	        table.addCell("Sup animaux");
	        table.addCell("Sup personnes");
	        table.addCell(tarif);
	        table.addCell(prixKilometres);
	        table.addCell(prixCharge);
	        table.addCell(prixSecu);
	        table.addCell(prixAttente);
	        table.addCell(prixBagages);
	        table.addCell(prixAnimaux);
	        table.addCell(prixPersonnes);
	        return table;
	    }
	   
		//ajoute l'explication des tarifs A, B, C et D
		public void addTCommentaireTarif(Document document) throws DocumentException {
		
			// Static explanation text, identical to the tariff sheet's; it does not use xml.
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
