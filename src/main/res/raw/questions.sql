CREATE TABLE groups (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE questions (_id INTEGER PRIMARY KEY, text TEXT, answer_a TEXT, answer_b TEXT, answer_c TEXT, answer_d TEXT, answer_e TEXT, correct_answer TEXT, group_id INTEGER, starred INTEGER DEFAULT 0, correct_count INTEGER DEFAULT 0, wrong_count INTEGER DEFAULT 0);
INSERT INTO groups (_id, name) VALUES
(1, 'Cardiology'),
(2, 'Endocrinology'),
(3, 'Infectious diseases');
INSERT INTO questions (_id, text, answer_a, answer_b, answer_c, answer_d, answer_e, correct_answer, group_id) VALUES
(1, 'Which ECG finding is typical of atrial fibrillation?', 'Irregularly irregular RR intervals without P waves', 'Sawtooth flutter waves at 300 per minute', 'Prolonged PR interval with every P wave conducted', 'Wide QRS complexes at regular rate', 'ST elevation in two contiguous leads', 'A', 1),
(2, 'Which drug is first line for the acute treatment of stable angina pain?', 'Digoxin', 'Sublingual nitroglycerin', 'Amiodarone', 'Furosemide', 'Warfarin', 'B', 1),
(3, 'Which murmur is typical of aortic stenosis?', 'Diastolic rumble at the apex', 'Continuous machinery murmur', 'Early diastolic decrescendo at the left sternal border', 'Holosystolic murmur radiating to the axilla', 'Crescendo-decrescendo systolic murmur radiating to the carotids', 'E', 1),
(4, 'Which antibodies are most specific for type 1 diabetes?', 'Anti-TPO antibodies', 'Anti-TSH receptor antibodies', 'Anti-GAD antibodies', 'Anti-CCP antibodies', 'Antinuclear antibodies', 'C', 2),
(5, 'What is the most common cause of hyperthyroidism in iodine-sufficient areas?', 'Toxic adenoma', 'Subacute thyroiditis', 'Thyroid carcinoma', 'Graves disease', 'Excess iodine intake', 'D', 2),
(6, 'Which finding points to primary adrenal insufficiency?', 'Hyperpigmentation of skin and mucosae', 'Hypernatremia', 'Hypokalemia', 'Low plasma ACTH', 'Weight gain', 'A', 2),
(7, 'What is the most common cause of community-acquired pneumonia in adults?', 'Mycoplasma pneumoniae', 'Streptococcus pneumoniae', 'Pseudomonas aeruginosa', 'Legionella pneumophila', 'Staphylococcus aureus', 'B', 3),
(8, 'Which test is used to screen for HIV infection?', 'Western blot alone', 'CD4 count', 'Combined HIV antibody and p24 antigen immunoassay', 'Viral culture', 'Tuberculin skin test', 'C', 3),
(9, 'Which antibiotic is first line for early Lyme disease with erythema migrans in adults?', 'Vancomycin', 'Metronidazole', 'Gentamicin', 'Doxycycline', 'Fluconazole', 'D', 3);
