/*
 * Builds and shows an informational window. partida creates a close button whose action hides the
 * frame, and fills a read-only text area line by line from the s array. It wraps the text in a
 * scroll pane and in panels whose size methods return fixed dimensions, then packs, places and
 * shows the frame. Only the field initializers run at construction, so nothing appears until
 * partida is called.
 */
package landatia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class Sobre extends JFrame {

    private JTextArea area;
    /**
     * Only indices 0 to 14 are filled and appended; the other slots stay null.
     */
    private String[] s = new String[120];

    JPanel p_instrucoes, p_tabela, p_botoes;
    JScrollPane apoiotabela;
    JTable tabela = null;
    Vector cabecas, listalinhaDADOS;


    private JButton botaoOK;
    /**
     * Logical font names from the AWT toolkit. partida reads index 1, so at least two names must
     * be returned.
     */
    private String fontNames[] = getToolkit().getFontList();

    private Color verde = new Color(0.86f, 0.90f, 0.86f);

    private Font fonteBOTOES;

    private boolean semTABELA = false;

    /**
     * Read by the size overrides each time layout asks, so a new value must be set before pack to
     * take effect.
     */
    private int altura = 300;

    /**
     * Shown as the second line of the text.
     */
    public String versao = "LANDATIA 5.2 (05/05/2015)";

    public void partida() {


        // ---------------  regiao dos botoes ---------------

        //  botao padrao
        //
        fonteBOTOES = new Font(fontNames[1], Font.PLAIN, 11);


        //  cria o botao padrao
        //
        botaoOK = new JButton();


        // define a cor do background do botao padrao
        //
        botaoOK.setBackground(verde);



        // define a fonte do botao padrao
        //
        botaoOK.setFont(fonteBOTOES);


        //  regiao de nome p_botoes
        //
        p_botoes = new JPanel();
        p_botoes.setLayout(new BorderLayout());
        // EAST keeps the button at its preferred width at the right edge instead of stretching it
        // across the panel.
        p_botoes.add(botaoOK, BorderLayout.EAST);

        //  cria um borderEmpty espacando o painel de botoes
        p_botoes.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));




        // The action's name becomes the button label.
        Action ACAO_ok = new AbstractAction(" Fechar ") {
            public void actionPerformed(ActionEvent e) {
                // Hiding leaves the frame and its components allocated, so the window can be shown
                // again without calling partida.
                hide();
            }
        };


        botaoOK.setAction(ACAO_ok);
        botaoOK.setSelected(true);

        // ---------------------------------------



        // ---------------  preenchimento do area linha a linha ---------------


        //  abre o contexto area (para preenchimento)
        //
        area = new JTextArea();


        // seta a fonte, o background e a margem da area de texto
        //
        area.setFont(new Font(fontNames[1], Font.PLAIN, 11));
        area.setBackground(new Color(255, 251, 240));
        area.setMargin(new Insets(15, 15, 10, 10));
        area.setEditable(false);


        //  linhas de informacao sobre as classes
        //
        s[0] = "\n";

        s[1] = versao+"\n\n";

        s[2] = "\'landatia.jar\' é um conjunto de classes (originárias da API \'som-a\')  \n";
        s[3] = "que implementa os algoritmos fundamentais da síntese de sons.\n\n";

        s[4] = "---------------------------------------\n";
        s[5] = "Documentação das classes Java: \n";
        s[6] = "http://docs.example/landatia/javadoc/ \n\n";

        s[7] = "---------------------------------------\n";
        s[8] = "Histórico: \n";
        s[9] = "[1984-1987] Departamento de Engenharia Elétrica \n";
        s[10] = "[1987-2015] Departamento de Ciência da Computação  \n";
        s[11] = "[2005-2015] Departamento de Música \n\n";

        s[12] = "---------------------------------------\n";
        s[13] = "Copyright © 1984-2015, Oficina Sonora Exemplo \n";
        s[14] = "Todos os direitos reservados.\n";



        //  preenche o area linha a linha
        //
        for(int i = 0; i < 15; i++) {
            // The bound 15 must match the last filled index, which is 14.
            area.append(s[i]);
        }



        // --------------- apoio da tabela e area ---------------


        // nao ha tabela: exibe apenas a area de texto
        //
        tabela = null;
        semTABELA = true;


        if(semTABELA == true) {

            // Raised before the overrides below read it, giving a text region of 300 by 320.
            altura = 320;

            apoiotabela = new JScrollPane(area) {
                public Dimension getMinimumSize() {
                    // Minimum and maximum both return the preferred size, so layouts that honour
                    // them keep the scroll pane at exactly that size.
                    return getPreferredSize();
                }

                public Dimension getPreferredSize() {

                    return new Dimension(300, altura);
                }

                public Dimension getMaximumSize() {
                    return getPreferredSize();
                }
            };

            p_tabela = new JPanel() {

                public Dimension getMinimumSize() {
                    return getPreferredSize();
                }

                public Dimension getPreferredSize() {
                    return new Dimension(300, altura);
                }

                public Dimension getMaximumSize() {
                    return getPreferredSize();
                }
            };




        } else {

            apoiotabela = new JScrollPane(tabela);


            p_tabela = new JPanel() {

                public Dimension getMinimumSize() {
                    return getPreferredSize();
                }

                public Dimension getPreferredSize() {
                    return new Dimension(super.getPreferredSize().width, super.getPreferredSize().height);
                }

                public Dimension getMaximumSize() {
                    return getPreferredSize();
                }
            };
        }






        // regiao da tabela
        //
        p_tabela.setLayout(new BorderLayout());
        // NORTH gives the text panel its preferred height at the top of the panel.
        p_tabela.add(apoiotabela, BorderLayout.NORTH);


        //  cria um borderLoweredBevel e EmptyBorder para o scrollpane da tabela
        //
        p_tabela.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLoweredBevelBorder(),
                BorderFactory.createEmptyBorder(15, 15, 15, 15)
        ));



        //  cor do background da regiao da tabela
        //
        p_tabela.setBackground(new Color(255, 251, 240));



        // ---------------  janela tabela e botoes  ---------------

        p_instrucoes = new JPanel() {
            public Dimension getMinimumSize() {
                return getPreferredSize();
            }

            public Dimension getPreferredSize() {
                // The width is fixed at 550, while the height follows what the children ask for.
                return new Dimension(550, super.getPreferredSize().height);
            }

            public Dimension getMaximumSize() {
                return getPreferredSize();
            }
        };


        p_instrucoes.setLayout(new BorderLayout());
        p_instrucoes.add(p_tabela, BorderLayout.NORTH);
        // The button panel sits below the text panel, and this whole stack becomes the frame's
        // content.
        p_instrucoes.add(p_botoes, BorderLayout.SOUTH);

        setContentPane(p_instrucoes);


        // atribui um icone a janela
        //
        ImageIcon icone=new ImageIcon("landatia16.png");
        // The file name is resolved against the working directory.
        setIconImage(icone.getImage());

        setTitle("Sobre as classes de LANDATIA");
        setResizable(true);
        // pack sizes the frame from the overridden preferred sizes; the frame is then placed at a
        // fixed screen position and made visible.
        pack();
        int xini = 320;
        int yini = 184;
        setLocation(xini, yini);
        setVisible(true);

	}
}
